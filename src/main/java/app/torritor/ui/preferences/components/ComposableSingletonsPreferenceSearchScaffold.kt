/*
 * Holds an empty row lambda and one calling BottomSpacer, each created once and shared.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceSearchScaffold {
    val emptyRow: @Composable RowScope.() -> Unit = { }
    val bottomSpacer: @Composable () -> Unit = { BottomSpacer() }
}
