/*
 * Loads themes for one hero theme category and exposes the first page and the category as lazily
 * started state flows. Both flows and loadMore read heroThemeInfo, so init must run before either
 * flow is collected or loadMore is called.
 */
package app.torritor.ui.theme_app_preferences

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.torritor.api.ThemeApi
import app.torritor.api.ThemesApiResultData
import app.torritor.models.HeroThemeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ThemeSelectionViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app), ThemeSelectionInteractor {

    private var initialized: Boolean = false
    /**
     * Assigned only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var heroThemeInfo: HeroThemeInfo

    fun init(heroThemeInfo: HeroThemeInfo) {
        initialized = true
        this.heroThemeInfo = heroThemeInfo
    }

    /**
     * Holds an empty ThemesApiResultData until the first collector starts one fetch of the
     * category's default page, then keeps that result.
     */
    override val themes: StateFlow<ThemesApiResultData> = flow {
        Log.d("ThemeSelectionViewModel", heroThemeInfo.launcherThemeCategoryId)
        emit(ThemeApi.list(heroThemeInfo.launcherThemeCategoryId))
    }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ThemesApiResultData()
        )

    /**
     * Returns the requested page straight to the caller; it is not merged into themes.
     */
    override suspend fun loadMore(page: Int): ThemesApiResultData {
        Log.d("ThemeSelectionViewModel", heroThemeInfo.launcherThemeCategoryId)
        return ThemeApi.list(heroThemeInfo.launcherThemeCategoryId, page)
    }

    /**
     * Captures heroThemeInfo once, at the first collection, so a later init call does not change
     * the emitted value.
     */
    override val category: StateFlow<HeroThemeInfo> = flow {
        emit(heroThemeInfo)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            HeroThemeInfo()
        )
}
