/*
 * Holds two small layout helpers. SearchTextField passes its value, callback, placeholder and line
 * mode straight to a Material 3 TextField, and Carousel lays items out in a fixed-height row that
 * scrolls sideways.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = { },
    singleLine: Boolean = false,
) {
    // The caller owns the text: nothing changes on screen until onValueChange feeds a new value
    // back in. singleLine defaults to false.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        singleLine = singleLine,
    )
}

/**
 * A horizontally scrolling row of items.
 */
@Composable
fun Carousel(spacing: Dp, height: Dp, content: @Composable RowScope.() -> Unit) {
    // The scroll position is remembered per composition, so it survives recomposition, but a
    // Carousel placed anew starts at its first item.
    Row(
        modifier = Modifier
            .height(height)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
