package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Close icon at 16.dp; the "Close" label is what accessibility services announce, since the icon
 * has no text.
 */
internal val themeDetailDialogLambda1: @Composable() () -> Unit = { Icon(imageVector = Icons.Filled.Close, modifier = Modifier.size(16.dp), contentDescription = "Close") }
