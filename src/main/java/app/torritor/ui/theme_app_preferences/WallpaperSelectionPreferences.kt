/*
 * Connects the wallpaper selection screen to Compose and to navigation. The composable keeps the
 * screen's state in remembered values and reads the display size. It passes both to the content,
 * wrapped in lifecycle and bottom-sheet providers and with the interactor supplied as a
 * composition local. The graph function registers the screen's base route and its category
 * sub-route.
 */
package app.torritor.ui.theme_app_preferences

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.torritor.models.WallpaperInfo
import app.torritor.ui.preferences.preferenceGraph
import app.torritor.ui.util.ProvideBottomSheetHandler
import app.torritor.util.ProvideLifecycleState

/**
 * This local has no default: reading it outside a provider raises an error. Content that needs it
 * must run inside WallpaperSelectionPreferences.
 */
val LocalWallpaperSelectionInteractor = staticCompositionLocalOf<WallpaperSelectionInteractor> {
    error("CompositionLocal WallpaperSelectionInteractor not present")
}

@Composable
private fun Providers(content: @Composable () -> Unit) {
    ProvideLifecycleState {
        ProvideBottomSheetHandler {
            content()
        }
    }
}

@Composable
fun WallpaperSelectionPreferences(
    interactor: WallpaperSelectionInteractor = viewModel<WallpaperSelectionViewModel>(),
) {
    val tag = "WallpaperPreferences"
    val context = LocalContext.current
    // The selected URL, dialog flag and wallpaper list survive recomposition. They start over
    // (empty string, false, empty list) when the screen leaves composition.
    val selectedImageUrl = remember { mutableStateOf("") }
    val shouldShowDialog = remember { mutableStateOf(false) }
    val wallpapers = remember { mutableStateListOf<WallpaperInfo>() }

    // The width and height come from the system Resources display metrics, not from the app's own
    // configuration.
    val displayMetrics = Resources.getSystem().displayMetrics

    Providers {
        // The interactor is provided inside the other providers, so all of the content can read it
        // through LocalWallpaperSelectionInteractor.
        CompositionLocalProvider(LocalWallpaperSelectionInteractor provides interactor) {
            WallpaperSelectionContent(
                context,
                selectedImageUrl,
                shouldShowDialog,
                wallpapers,
                tag,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels
            )
        }
    }
}

fun NavGraphBuilder.wallpaperSelectionGraph(route: String) {
    // A category sub-route takes its "{category}" value as a string argument.
    preferenceGraph(route, { WallpaperSelectionRoute() }) { subRoute ->
        composable(
            subRoute("{category}"),
            listOf(navArgument("category") { type = NavType.StringType }),
            content = wallpaperSelectionContent,
        )
    }
}
