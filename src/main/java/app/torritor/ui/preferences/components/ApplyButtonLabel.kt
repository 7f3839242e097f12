/*
 * Picks the button text from the shared flag: "Close" when it is true, "Apply" otherwise.
 */
package app.torritor.ui.preferences.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ApplyButtonLabel(isViewAdsSuccess: MutableState<Boolean>) {
    Text(if(isViewAdsSuccess.value) "Close" else "Apply")
}
