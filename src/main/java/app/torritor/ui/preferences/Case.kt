/*
 * Builds the settings screen's navigation and the entry points that open it. Case makes one
 * navigation graph per NavController and adds to every destination in it a deep link built from
 * its route, so an intent from PreferenceActivity.createIntent lands on that route. It provides
 * the controller through LocalNavController inside TorritorTheme. preferenceGraph registers a page
 * and hands it its route through LocalRoute. The open functions start PreferenceActivity at a
 * named route, or start the wallpaper activity, the system settings or an email app.
 */
package app.torritor.ui.preferences

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.torritor.ui.preferences.components.IconShapeGraphContent
import app.torritor.ui.theme.TorritorTheme
import app.torritor.ui.theme_app_preferences.ThemeAppPreferenceActivity
import com.android.launcher3.R

/**
 * Static, since the controller stays the same for the life of the host; reading it with no
 * provider fails at once with this message.
 */
val LocalNavController = staticCompositionLocalOf<NavController> {
    error("CompositionLocal LocalNavController not present")
}

/**
 * The route of the page being shown; the routes a page navigates to start with it.
 */
val LocalRoute = compositionLocalOf { "" }

/**
 * The settings' root. A deep link "android-app://androidx.navigation/<route>" in the activity's
 * intent (PreferenceActivity.createIntent) opens <route>.
 */
@Composable
fun Case() {
    val navController = rememberNavController()
    // Remembered on navController, so the graph and its deep links are made once rather than on
    // each recomposition.
    val graph = remember(navController) {
        navController.createGraph(startDestination = "preferences") {
            composable("preferences") { PreferencesDashboard() }
            tutorialsGraph("tutorials")
            preferenceGraph("icons", { IconShapeGraphContent() })
        }.apply {
            // Navigation matches an intent's deep link only against declared deep links, not routes
            forEach { destination -> destination.route?.let { destination.addDeepLink("android-app://androidx.navigation/$it") } }
        }
    }
    TorritorTheme {
        // Pages below read the controller from LocalNavController to navigate.
        CompositionLocalProvider(LocalNavController provides navController) {
            NavHost(navController = navController, graph = graph)
        }
    }
}

/**
 * Registers route showing root; block adds the sub-routes "<route><name>/" through subRoute.
 */
fun NavGraphBuilder.preferenceGraph(
    route: String,
    root: @Composable () -> Unit,
    block: NavGraphBuilder.(subRoute: (String) -> String) -> Unit = { },
) {
    // Pages under this route read it from LocalRoute to build the routes they open.
    composable(route) {
        CompositionLocalProvider(LocalRoute provides route) {
            root()
        }
    }
    // Example: with route "a/" and name "b", subRoute gives "a/b/". The default block adds no
    // sub-routes.
    block { name -> "$route$name/" }
}

/**
 * Opens PreferenceActivity with this route, and Case then shows the destination whose deep link
 * matches it.
 */
private fun openRoute(context: Context, route: String) {
    context.startActivity(PreferenceActivity.createIntent(context, route))
}

fun openTutorials(context: Context) = openRoute(context, "tutorials")
fun openWidgets(context: Context) = openRoute(context, "widgets")
fun openIcons(context: Context) = openRoute(context, "icons")
fun openHomeScreen(context: Context) = openRoute(context, "homeScreen")
fun openAppDrawer(context: Context) = openRoute(context, "appDrawer")
fun openHiddenApps(context: Context) = openRoute(context, "hiddenApps")
fun openFolders(context: Context) = openRoute(context, "folders")
fun openNotificationDots(context: Context) = openRoute(context, "notificationDots")
fun openColors(context: Context) = openRoute(context, "colors")
fun openFonts(context: Context) = openRoute(context, "fonts")
fun openGestures(context: Context) = openRoute(context, "gestures")
fun openSmartspace(context: Context) = openRoute(context, "smartspace")
fun openDock(context: Context) = openRoute(context, "dock")
/**
 * The route name here is createAndRestoreBackup, which differs from the function name.
 */
fun openBackupAndRestore(context: Context) = openRoute(context, "createAndRestoreBackup")
fun openAbout(context: Context) = openRoute(context, "about")

fun openWallpapers(context: Context) {
    // Opens the theme store activity directly instead of a settings route.
    context.startActivity(Intent(context, ThemeAppPreferenceActivity::class.java))
}

fun openSystemSettings(context: Context) {
    context.startActivity(Intent(Settings.ACTION_SETTINGS))
}

fun setDefaultLauncher(context: Context) {
    // Opens the system screen where the user picks the default home app.
    context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS))
}

fun Context.sendEmail() {
    // ACTION_SENDTO with a mailto URI offers only apps that handle email; the address comes from
    // the support_email string resource.
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))))
}
