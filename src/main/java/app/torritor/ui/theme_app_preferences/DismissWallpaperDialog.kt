/*
 * Hides the wallpaper dialog by clearing the visibility state it shares with the screen.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.runtime.MutableState

internal class DismissWallpaperDialog(private val shouldShowDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        shouldShowDialog.value = false
    }
}
