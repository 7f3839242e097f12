/*
 * Runs when the apply button is clicked. It first checks that the theme's icon pack is installed
 * and shows a toast if it is not; otherwise it submits, then dismisses, and logs any exception.
 */
package app.torritor.ui.preferences.components

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.torritor.models.ThemeInfo
import app.torritor.util.isIconPackInstalled

internal class ApplyThemeAction(
    private val context: Context,
    private val theme: ThemeInfo,
    private val onSubmit: () -> Unit,
    private val onDismiss: () -> Unit,
    private val tag: String,
) : Function0<Unit> {
    override fun invoke() {
        val iconPackStatus = isIconPackInstalled(
            context = context,
            iconPackPackageName = theme.launcherGeneral.iconPack
        )
        if (!iconPackStatus) {
            Toast.makeText(context, "Please download icon pack" , Toast.LENGTH_SHORT).show()
        } else {
            try {
                // onSubmit runs first, so if it throws, onDismiss is never called.
                onSubmit()
                onDismiss()
            }catch (e: Exception) {
                Log.i(tag, "Step 3: Apply theme", e)
            }
        }
    }
}
