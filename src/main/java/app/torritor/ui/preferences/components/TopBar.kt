/*
 * Provides one shared no-op RowScope composable for empty top-bar action slots.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val topBarNoActions: @Composable() (RowScope.() -> Unit) = { }
