package app.torritor.models

import app.torritor.theme.color.ColorMode
import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take the defaults below.
 */
@Serializable
data class LauncherHomeScreenInfo(
    val textColor: ColorMode = ColorMode.AUTO,
    val homeScreenGrid: String = "5x5",
    val iconSize: Float = 1f,
    val labelSize: Float = 1f,
)
