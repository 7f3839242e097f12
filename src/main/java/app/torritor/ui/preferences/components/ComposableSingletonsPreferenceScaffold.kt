package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceScaffold {
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = { }
    @JvmField
    val lambda2: @Composable () -> Unit = { BottomSpacer() }
}
