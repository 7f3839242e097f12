/*
 * Callback that hides the donation dialog by setting its shared visibility state to false.
 */
package app.torritor.ui.preferences

import androidx.compose.runtime.MutableState

internal class CloseDonationDialogAction(
    private val showDonationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDonationDialog.value = false
    }
}
