/*
 * Holds composable lambdas created once in this object so callers can pass the same instances as
 * slot contents.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsPreferenceLayout {
    val noActions: @Composable RowScope.() -> Unit = PreferenceLayoutNoActions
    val bottomSpacer: @Composable () -> Unit = PreferenceLayoutBottomSpacer
    val emptyRow: @Composable RowScope.() -> Unit = { }
}
