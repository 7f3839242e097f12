/*
 * Callback that hides the subscription dialog by setting its shared visibility state to false.
 */
package app.torritor.ui.preferences

import androidx.compose.runtime.MutableState

internal class CloseSubscriptionDialogAction(
    private val showSubscriptionDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSubscriptionDialog.value = false
    }
}
