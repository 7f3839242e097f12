package app.torritor.ui.theme_app_preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.torritor.ui.preferences.LocalNavController

/**
 * The theme store's root: the dashboard, and the theme and wallpaper category screens at the
 * routes its "See all" links navigate to.
 */
@Composable
fun ThemeAppPreferences() {
    val navController = rememberNavController()
    CompositionLocalProvider(LocalNavController provides navController) {
        NavHost(navController = navController, startDestination = "dashboard") {
            composable("dashboard") { ThemeAppPreferencesDashboard() }
            themeSelectionGraph(ThemeAppPreferencesDashboardRoutes.THEME_SELECTION + "/")
            wallpaperSelectionGraph(ThemeAppPreferencesDashboardRoutes.WALLPAPER_SELECTION + "/")
        }
    }
}
