/*
 * Runs when step 2 is clicked. If the theme's icon pack is installed, it opens the pack's launch
 * activity; otherwise it shows a toast asking the user to download the pack.
 */
package app.torritor.ui.preferences.components

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.torritor.models.ThemeInfo
import app.torritor.util.isIconPackInstalled

internal class LaunchIconPackAction(
    private val context: Context,
    private val theme: ThemeInfo,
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
            // Any exception from getting or starting the launch intent, such as a pack with no
            // launcher activity, is caught and only logged.
            try {
                val intent = context.packageManager.getLaunchIntentForPackage(theme.launcherGeneral.iconPack)
                context.startActivity(intent)
            }catch (e: Exception) {
                Log.i(tag, "Step 2: Verify icon pack was installed successfully", e)
            }
        }
    }
}
