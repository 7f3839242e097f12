/*
 * Provides the building blocks of settings pages. PreferenceTemplate lays out one row: an optional
 * start widget, a title with a description under it that takes the remaining width, and an
 * optional end widget. PreferenceCategory fills that row with an icon, a label and a description,
 * and calls onClick with the current context, matching the Context-taking open functions.
 * PreferenceGroup stacks a coloured heading over its content.
 */
package app.torritor.ui.preferences.components

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One entry of a settings page: icon, label and description; a tap calls onClick with the
 * context.
 */
@Composable
fun PreferenceCategory(
    label: String,
    description: String,
    @DrawableRes icon: Int,
    route: String,
    onClick: (Context) -> Unit,
) {
    // Captured here because the click lambda runs outside composition, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    // The icon is tinted with the theme's primary colour and has no content description; the label
    // beside it names the entry.
    PreferenceTemplate(
        modifier = Modifier.clickable { onClick(context) },
        title = { Text(label, style = MaterialTheme.typography.titleMedium) },
        description = { Text(description, style = MaterialTheme.typography.bodyMedium) },
        startWidget = {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
        },
    )
}

/**
 * A row with a title, an optional description under it and optional widgets at either end.
 */
@Composable
fun PreferenceTemplate(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit = ComposableSingletonsPreferenceTemplate.noDescription,
    startWidget: (@Composable () -> Unit)? = null,
    endWidget: (@Composable RowScope.() -> Unit)? = null,
) {
    // Padding comes after fillMaxWidth, so the row spans the full width while its contents sit
    // 16dp in from each side and 12dp from top and bottom, with 16dp between them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        startWidget?.invoke()
        // weight(1f) gives the text column all the width the widgets leave, which pushes endWidget
        // to the far end.
        Column(Modifier.weight(1f)) {
            title()
            description()
        }
        // Called with the row as its receiver, so the widget can use RowScope modifiers.
        endWidget?.invoke(this)
    }
}

/**
 * A heading over a group of entries.
 */
@Composable
fun PreferenceGroup(heading: String, content: @Composable () -> Unit) {
    Column {
        // A primary-coloured label with 16dp above it and 8dp below.
        Text(
            heading,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.primary,
        )
        content()
    }
}
