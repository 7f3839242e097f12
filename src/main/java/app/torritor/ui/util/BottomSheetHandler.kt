package app.torritor.ui.util

import androidx.compose.runtime.Composable

/**
 * Wraps screen content; the screens call it around their providers.
 */
@Composable
fun ProvideBottomSheetHandler(content: @Composable () -> Unit) {
    content()
}
