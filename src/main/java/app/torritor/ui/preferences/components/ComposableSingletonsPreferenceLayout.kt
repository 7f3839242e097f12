package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One shared instance keeps these slot lambdas identical across recompositions.
 */
object ComposableSingletonsPreferenceLayout {
    val lambda1: @Composable RowScope.() -> Unit = PreferenceLayoutLambda1
    val lambda2: @Composable () -> Unit = PreferenceLayoutLambda2
    val lambda3: @Composable RowScope.() -> Unit = { }
}
