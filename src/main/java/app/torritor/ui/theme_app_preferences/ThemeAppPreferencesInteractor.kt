/*
 * Declares the state a theme preferences screen observes: all, themed and local icon pack lists,
 * plus open-source library entries.
 */
package app.torritor.ui.theme_app_preferences

import app.torritor.ui.preferences.IconPackInfo
import app.torritor.ui.preferences.about.acknowledgements.OssLibrary
import kotlinx.coroutines.flow.StateFlow

interface ThemeAppPreferencesInteractor {
    val iconPacks: StateFlow<List<IconPackInfo>>
    val themedIconPacks: StateFlow<List<IconPackInfo>>
    val localIconPacks: StateFlow<List<IconPackInfo>>
    val ossLibraries: StateFlow<List<OssLibrary>>
}
