/*
 * Keeps one shared composable lambda that calls BottomSpacer when invoked.
 */
package app.torritor.ui.preferences.components

import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceListScaffold {
    val bottomSpacer: @Composable () -> Unit = { BottomSpacer() }
}
