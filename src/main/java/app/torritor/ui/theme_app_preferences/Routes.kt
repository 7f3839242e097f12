/*
 * Holds the route names for the wallpaper and theme selection screens.
 */
package app.torritor.ui.theme_app_preferences

object Routes {
    const val WALLPAPER_SELECTION = "wallpaperSelection"
    const val THEME_SELECTION = "themeSelection"
}
