/*
 * Opens the theme's icon pack URL through an ACTION_VIEW intent, letting the system pick a handler
 * such as a browser; no install check is made.
 */
package app.torritor.ui.preferences.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.torritor.models.ThemeInfo

internal class OpenIconPackUrlAction(private val theme: ThemeInfo, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(theme.launcherGeneral.iconPackUrl)
        context.startActivity(browserIntent)
    }
}
