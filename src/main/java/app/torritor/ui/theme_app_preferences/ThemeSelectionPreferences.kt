/*
 * Builds the theme selection preferences screen and registers it as a navigation destination. The
 * screen keeps its state in remembered Compose state: the selected theme, the theme list and
 * total, and flags for the dialog, the instruction and a pending apply. It passes that state to
 * the content composable inside lifecycle and bottom-sheet providers, and supplies the interactor
 * through a composition local.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import app.torritor.models.ThemeInfo
import app.torritor.preferences.applyTheme
import app.torritor.ui.preferences.preferenceGraph
import app.torritor.ui.util.ProvideBottomSheetHandler
import app.torritor.util.ProvideLifecycleState

/**
 * Static local with no default value, so reading it outside the provider set up in
 * ThemeSelectionPreferences raises an error instead of returning a value.
 */
val LocalThemeSelectionInteractor: ProvidableCompositionLocal<ThemeSelectionInteractor> =
    staticCompositionLocalOf {
        error("CompositionLocal ThemeSelectionInteractor not present")
    }

@Composable
private fun Providers(content: @Composable () -> Unit) {
    ProvideLifecycleState {
        ProvideBottomSheetHandler {
            content()
        }
    }
}

/**
 * The interactor defaults to a ThemeSelectionViewModel obtained through viewModel(), so callers
 * may pass another implementation instead.
 */
@Composable
fun ThemeSelectionPreferences(interactor: ThemeSelectionInteractor = viewModel<ThemeSelectionViewModel>()) {
    val context = LocalContext.current
    val selectedTheme = remember { mutableStateOf(ThemeInfo()) }
    val shouldShowThemeDialog = remember { mutableStateOf(false) }
    val themes = remember { mutableStateListOf<ThemeInfo>() }
    val themesTotal = remember { mutableIntStateOf(0) }
    val shouldShowThemeInstruction = remember { mutableStateOf(false) }
    val shouldApplyTheme = remember { mutableStateOf(false) }

    // The apply request is consumed once, then the selected theme is applied
    if (shouldApplyTheme.value) {
        // Cleared before applying so that a later recomposition does not apply the same theme a
        // second time.
        shouldApplyTheme.value = false
        applyTheme(selectedTheme.value)
    }

    Providers {
        CompositionLocalProvider(LocalThemeSelectionInteractor provides interactor) {
            ThemeSelectionPreferencesContent(
                themes = themes, themesTotal = themesTotal,
                context, selectedTheme,
                shouldShowThemeInstruction,
                shouldApplyTheme, shouldShowThemeDialog,
                label = "ThemeSelectionPreferences",
            )
        }
    }
}

/**
 * The sub-route takes a category path segment, declared as a string navigation argument.
 */
fun NavGraphBuilder.themeSelectionGraph(route: String) {
    preferenceGraph(route, { ThemeSelectionRoute() }) { subRoute ->
        composable(
            route = subRoute("{category}"),
            arguments = listOf(navArgument("category") { type = NavType.StringType }),
            content = themeSelectionContent,
        )
    }
}
