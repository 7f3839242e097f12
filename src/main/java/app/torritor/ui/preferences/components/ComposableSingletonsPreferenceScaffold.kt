/*
 * Exposes two shared composable lambdas as static fields: an empty row and a BottomSpacer call.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceScaffold {
    @JvmField
    val emptyRow: @Composable RowScope.() -> Unit = { }
    @JvmField
    val bottomSpacer: @Composable () -> Unit = { BottomSpacer() }
}
