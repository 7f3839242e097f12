package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceSearchScaffold {
    /**
     * Empty row slot, shared so callers never allocate a fresh lambda.
     */
    val lambda1: @Composable RowScope.() -> Unit = { }
    val lambda2: @Composable () -> Unit = { BottomSpacer() }
}
