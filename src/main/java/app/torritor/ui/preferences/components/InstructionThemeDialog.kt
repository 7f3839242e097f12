/*
 * Shows a full-screen dialog that walks the user through installing and applying a theme's icon
 * pack. InstructionThemeDialog owns the dialog window and a remembered flag. It passes the theme,
 * context, callbacks and a log tag down to the content, which wires each step to a small action
 * class. Step 1 opens the icon pack URL, step 2 launches the installed pack, and the apply button
 * checks the install again before calling onSubmit and then onDismiss. The close icon, a back
 * press and a tap outside all end in onDismiss.
 */
package app.torritor.ui.preferences.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.torritor.models.ThemeInfo

@Composable
fun InstructionThemeDialog(
    context: Context,
    theme: ThemeInfo,
    showDialog: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(),
) {
    val tag = "InstructionThemeDialog"
    // Remembered so the flag survives recomposition; it only decides the apply button's label.
    val isViewAdsSuccess = remember { mutableStateOf(false) }

    // When showDialog is false nothing is composed, so the dialog closes only when the caller sets
    // showDialog to false.
    if(showDialog) {
        // With usePlatformDefaultWidth turned off, the surface below can fill the whole screen
        // width instead of the platform's default dialog width.
        Dialog(
            onDismissRequest = {
                onDismiss()
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ){
            Surface(
                Modifier.fillMaxWidth().fillMaxHeight(),
                shape = RoundedCornerShape(8.dp),
                color = Color.White
            ){
                InstructionThemeDialogContent(theme, context, tag, onSubmit, onDismiss, isViewAdsSuccess)
            }
        }
    }

}

/**
 * Step-by-step instructions: download the icon pack, open it, then apply the theme.
 */
@Composable
private fun InstructionThemeDialogContent(
    theme: ThemeInfo,
    context: Context,
    tag: String,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    isViewAdsSuccess: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                text = "Step 1: Download icon pack",
                modifier = Modifier.clickable(onClick = OpenIconPackUrlAction(theme, context)),
            )
            Text(
                text = "Step 2: Verify icon pack was installed successfully",
                modifier = Modifier.clickable(onClick = LaunchIconPackAction(context, theme, tag)),
            )
            Text(text = "Step 3: Apply theme")
            // A new action object is built on each recomposition; it holds the context and
            // callbacks and runs the install check only when clicked.
            Button(onClick = ApplyThemeAction(context, theme, onSubmit, onDismiss, tag)) {
                ApplyButtonLabel(isViewAdsSuccess)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            IconButton(onClick = DismissAction(onDismiss)) {
                Icon(Icons.Rounded.Close, contentDescription = null)
            }
        }
    }
}
