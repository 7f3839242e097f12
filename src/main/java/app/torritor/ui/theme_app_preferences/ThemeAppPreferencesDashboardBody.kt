/*
 * Draws the theme preferences dashboard. Hero wallpaper and hero theme lists come from the
 * interactor, a centered 64 dp spinner appears while either list is empty, and a PreferenceLayout
 * shows the content and the tab bar. The shared selectedItem index drives both the title and the
 * section shown, so changing it in the tabs updates both.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torritor.ui.preferences.components.PreferenceLayout

internal class ThemeAppPreferencesDashboardBody(
    private val bottomTabIcons: List<IconDetail>,
    private val selectedItem: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // The interactor comes from a composition local, and collectAsState turns each list into
        // State so this body recomposes whenever either list changes.
        val interactor = LocalThemeAppPreferencesDashboardInteractor.current
        val heroWallpapers = interactor.heroWallpapers.collectAsState()
        val heroThemes = interactor.heroThemes.collectAsState()
        // The spinner stays only until both hero lists have arrived
        if (heroWallpapers.value.isEmpty() || heroThemes.value.isEmpty()) Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp)
            )
        }
        // The title is looked up by the selected index, so that index must stay within
        // bottomTabIcons; for example, index 1 takes the second tab's label.
        PreferenceLayout(
            label = bottomTabIcons[selectedItem.intValue].label,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            backArrowVisible = false,
            content = {
                ThemeAppPreferencesDashboardLayoutContent(selectedItem, heroWallpapers, heroThemes)(this)
            },
            tabs = {
                ThemeAppPreferencesDashboardTabs(bottomTabIcons, selectedItem)()
            }
        )
    }
}
