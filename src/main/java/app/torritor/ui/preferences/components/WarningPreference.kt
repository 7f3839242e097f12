/*
 * Holds two reusable composable slot lambdas: an empty content block and a warning icon tinted
 * with the theme's error colour and no content description.
 */
package app.torritor.ui.preferences.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val warningPreferenceEmptyContent: @Composable() (() -> Unit) = { }

internal val warningPreferenceIcon: @Composable() (() -> Unit) = { Icon(imageVector = Icons.Rounded.Warning, tint = MaterialTheme.colorScheme.error, contentDescription = null) }
