package app.torritor.theme.color

import kotlinx.serialization.Serializable

/**
 * Colour of the home screen's text: following the wallpaper, or always light or dark.
 */
@Serializable
enum class ColorMode {
    AUTO,
    LIGHT,
    DARK,
}
