/*
 * Route names for the theme-selection and wallpaper-selection destinations.
 */
package app.torritor.ui.theme_app_preferences

object ThemeAppPreferencesDashboardRoutes {
    const val THEME_SELECTION = "themeSelection"
    const val WALLPAPER_SELECTION = "wallpaperSelection"
}
