/*
 * A no-argument callback that stores its theme into the shared selected-theme state and sets the
 * shared flag that shows the theme dialog.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.runtime.MutableState
import app.torritor.models.ThemeInfo

internal class ThemeSelectionAction(
    private val selectedTheme: MutableState<ThemeInfo>,
    private val theme: ThemeInfo,
    private val shouldShowThemeDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedTheme.value = theme
        shouldShowThemeDialog.value = true
    }
}
