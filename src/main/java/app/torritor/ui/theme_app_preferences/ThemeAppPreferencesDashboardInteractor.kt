/*
 * Declares what a dashboard screen observes: lists of hero wallpapers and hero themes, each held
 * as state.
 */
package app.torritor.ui.theme_app_preferences

import app.torritor.models.HeroThemeInfo
import app.torritor.models.HeroWallpaperInfo
import kotlinx.coroutines.flow.StateFlow

interface ThemeAppPreferencesDashboardInteractor {
    val heroWallpapers: StateFlow<List<HeroWallpaperInfo>>
    val heroThemes: StateFlow<List<HeroThemeInfo>>
}
