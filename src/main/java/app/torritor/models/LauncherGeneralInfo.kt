/*
 * Holds general launcher look settings (font, icons, theme, colours) as one serializable value.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a key uses that default instead of
 * failing.
 */
@Serializable
data class LauncherGeneralInfo(
    val font: String = "",
    val iconPack: String = "",
    val iconPackUrl: String = "",
    val iconShape: String = "",
    val backgroundLightness: Float = 0.0f,
    val themeMode: String = "default",
    val themedIcons: Boolean = false,
    val drawerThemedIcons: Boolean = false,
    val accentColor: String = "",
    val notificationDotColor: String = ""
)
