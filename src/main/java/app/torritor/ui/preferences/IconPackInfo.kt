package app.torritor.ui.preferences

import kotlinx.serialization.Serializable

/**
 * An icon pack the theme server offers.
 */
@Serializable
data class IconPackInfo(
    val name: String = "",
    val packageName: String = "",
    val iconUrl: String = "",
    val url: String = "",
)
