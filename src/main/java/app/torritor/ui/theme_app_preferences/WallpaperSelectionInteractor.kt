/*
 * Contract for a paged wallpaper list in one category: first page and category as state, later
 * pages fetched by number.
 */
package app.torritor.ui.theme_app_preferences

import app.torritor.models.HeroWallpaperInfo
import app.torritor.models.WallpaperInfo
import kotlinx.coroutines.flow.StateFlow

interface WallpaperSelectionInteractor {
    suspend fun loadMore(page: Int): List<WallpaperInfo>
    val wallpapers: StateFlow<List<WallpaperInfo>>
    val category: StateFlow<HeroWallpaperInfo>
}
