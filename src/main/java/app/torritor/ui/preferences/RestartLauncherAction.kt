/*
 * Callback that restarts the launcher through restartLauncher, then hides the restart confirmation
 * dialog by clearing its visibility flag.
 */
package app.torritor.ui.preferences

import android.content.Context

import androidx.compose.runtime.MutableState

import app.torritor.util.restartLauncher

internal class RestartLauncherAction(
    private val context: Context,
    private val showConfirmRestartLauncherDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        restartLauncher(context)
        showConfirmRestartLauncherDialog.value = false
    }
}
