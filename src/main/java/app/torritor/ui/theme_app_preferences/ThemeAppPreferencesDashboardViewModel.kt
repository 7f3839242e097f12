/*
 * Backs the dashboard by fetching the hero wallpaper and hero theme lists from their APIs into
 * state flows that start empty. Each fetch runs once on Dispatchers.Default, at the first
 * collection, and the result is kept for the view model's lifetime.
 */
package app.torritor.ui.theme_app_preferences

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.torritor.api.ThemeApi
import app.torritor.api.WallpaperApi
import app.torritor.models.HeroThemeInfo
import app.torritor.models.HeroWallpaperInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ThemeAppPreferencesDashboardViewModel(private val app: Application) : AndroidViewModel(app),
    ThemeAppPreferencesDashboardInteractor {

    /**
     * Because sharing is Lazily, no request is made until something collects, and collecting again
     * reuses the held list instead of fetching.
     */
    override val heroWallpapers: StateFlow<List<HeroWallpaperInfo>> = flow { emit(WallpaperApi.hero()) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    override val heroThemes: StateFlow<List<HeroThemeInfo>> = flow { emit(ThemeApi.hero()) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
