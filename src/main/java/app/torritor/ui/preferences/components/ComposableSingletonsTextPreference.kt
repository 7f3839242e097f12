/*
 * Holds two shared row-scoped lambdas that show the platform's built-in cancel and OK strings as
 * Text, resolved for the current locale.
 */
package app.torritor.ui.preferences.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletonsTextPreference {
    val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
    val okLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
