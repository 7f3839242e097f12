/*
 * Contract for a paged theme list in one category: first page and category as state, later pages
 * by number.
 */
package app.torritor.ui.theme_app_preferences

import app.torritor.api.ThemesApiResultData
import app.torritor.models.HeroThemeInfo
import kotlinx.coroutines.flow.StateFlow

interface ThemeSelectionInteractor {
    suspend fun loadMore(page: Int): ThemesApiResultData
    val themes: StateFlow<ThemesApiResultData>
    val category: StateFlow<HeroThemeInfo>
}
