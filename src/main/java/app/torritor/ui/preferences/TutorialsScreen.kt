/*
 * Shows a tutorials screen made of a single full-screen search field. The field sits inside
 * lifecycle and bottom-sheet providers, and an interactor is exposed to everything below it
 * through a composition local. A navigation-graph extension registers the screen under a route and
 * provides that route as LocalRoute.
 */
package app.torritor.ui.preferences

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.torritor.ui.preferences.components.SearchTextField
import app.torritor.ui.util.ProvideBottomSheetHandler
import app.torritor.util.ProvideLifecycleState

/**
 * The default value throws IllegalStateException, so reading this local outside TutorialsScreen's
 * provider fails at runtime.
 */
val LocalTutorialsScreenInteractor =
    staticCompositionLocalOf<TutorialsScreenInteractor> {
        error(
            "CompositionLocal LocalTutorialsScreenInteractor not present",
        )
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
 * By default the interactor is a TutorialsScreenViewModel from the nearest ViewModelStoreOwner, so
 * it outlives recompositions.
 */
@Composable
fun TutorialsScreen(
    interactor: TutorialsScreenInteractor =
        viewModel<TutorialsScreenViewModel>(),
) {
    // The query starts empty and is kept across recompositions only, not across configuration
    // changes.
    var searchQuery by remember { mutableStateOf("") }

    Providers {
        CompositionLocalProvider(LocalTutorialsScreenInteractor provides interactor) {
            // Each edit replaces searchQuery, which recomposes the field with the new text.
            SearchTextField(
                searchQuery,
                { searchQuery = it },
                modifier = Modifier.fillMaxSize(),
                placeholder = { Text(text = "Search") },
                singleLine = true,
            )
        }
    }
}

fun NavGraphBuilder.tutorialsGraph(route: String) {
    composable(route) {
        // The route is provided so the screen's descendants can read which destination hosts them.
        CompositionLocalProvider(LocalRoute provides route) {
            TutorialsScreen()
        }
    }
}
