/*
 * Renders the cancel string from the app's resources as Text, shaped to fill a button content slot
 * that receives a RowScope.
 */
package app.torritor.ui.preferences

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.android.launcher3.R

internal class SubscriptionCancelButtonLabel(
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The string is looked up from context on each composition, so it follows the current
        // locale.
        val label = context.getString(R.string.cancel)
        Text(label)
    }
}
