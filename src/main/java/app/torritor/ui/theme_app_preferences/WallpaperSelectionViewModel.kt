/*
 * Loads wallpapers for one hero wallpaper category, mirroring ThemeSelectionViewModel: init must
 * run before either flow is collected or loadMore is called.
 */
package app.torritor.ui.theme_app_preferences

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.torritor.api.WallpaperApi
import app.torritor.models.HeroWallpaperInfo
import app.torritor.models.WallpaperInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Both flows and loadMore read heroWallpaperInfo only when they run. The flows run on their first
 * collection and loadMore runs on each call, so init must come first, or the lateinit read throws
 * UninitializedPropertyAccessException.
 */
class WallpaperSelectionViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app), WallpaperSelectionInteractor {

    private lateinit var heroWallpaperInfo: HeroWallpaperInfo

    fun init(heroWallpaperInfo: HeroWallpaperInfo) {
        this.heroWallpaperInfo = heroWallpaperInfo
    }

    /**
     * With SharingStarted.Lazily the list is fetched once, on the first collection, and kept for
     * the ViewModel's life. Collectors see emptyList until the fetch emits, and a later init does
     * not refetch it.
     */
    override val wallpapers: StateFlow<List<WallpaperInfo>> = flow {
        emit(WallpaperApi.list(heroWallpaperInfo.wallpaperCategoryId))
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * This reads the category afresh on every call. After a second init, pages come from the new
     * category while the wallpapers flow keeps the old list.
     */
    override suspend fun loadMore(page: Int): List<WallpaperInfo> =
        WallpaperApi.list(heroWallpaperInfo.wallpaperCategoryId, page)

    /**
     * Until the first collection emits, collectors see a default HeroWallpaperInfo(). After that,
     * the value captured then is kept even if init is called again.
     */
    override val category: StateFlow<HeroWallpaperInfo> = flow {
        emit(heroWallpaperInfo)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, HeroWallpaperInfo())
}
