/*
 * Chooses the dashboard content for the selected tab: the apps section always comes first,
 * followed by either hero wallpapers or hero themes.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.torritor.models.HeroThemeInfo
import app.torritor.models.HeroWallpaperInfo

internal class ThemeAppPreferencesDashboardLayoutContent(
    private val selectedItem: MutableIntState,
    private val heroWallpapers: State<List<HeroWallpaperInfo>>,
    private val heroThemes: State<List<HeroThemeInfo>>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        /* Our Torritor Apps Section */
        OurApps()

        /* Hero Wallpapers / Hero Themes */
        // Tab index 1 shows wallpapers, every other index shows themes
        when (selectedItem.intValue) {
            // Values are read from the State holders here, so a new list or a new tab index
            // updates this content; for example, index 0 or index 2 both fall through to themes.
            1 -> HeroWallpapersSection(heroWallpapers.value)
            else -> HeroThemesSection(heroThemes.value)
        }
    }
}
