/*
 * Provides one shared composable lambda that emits nothing when invoked.
 */
package app.torritor.ui.preferences.components

import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceTemplate {
    val noDescription: @Composable () -> Unit = { }
}
