/*
 * Holds the UI pieces of the theme store dashboard: a bottom navigation bar, the card contents for
 * themes and wallpapers, and an interactor with empty flows for when none is provided. Each tab
 * writes its index into a MutableIntState shared with the caller. That index is the only state the
 * tabs hold: the holder of selectedItem reads it to choose what to show, and the bar recomposes
 * from the same state.
 */
package app.torritor.ui.theme_app_preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.torritor.models.HeroThemeInfo
import app.torritor.models.HeroWallpaperInfo
import app.torritor.models.ThemeInfo
import app.torritor.models.WallpaperInfo
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The dashboard's bottom tabs; a tap selects that tab's index.
 */
internal class ThemeAppPreferencesDashboardTabs(
    private val bottomTabIcons: List<IconDetail>,
    private val selectedItem: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        NavigationBar {
            // A tab's index is its position in bottomTabIcons, so reordering the list changes
            // which index each tab writes.
            bottomTabIcons.forEachIndexed { index, item ->
                NavigationBarItem(
                    selected = selectedItem.intValue == index,
                    onClick = { selectedItem.intValue = index },
                    icon = { Icon(painterResource(item.iconResource), contentDescription = null) },
                    label = { Text(item.label) },
                )
            }
        }
    }
}

/**
 * A card's content: the image, then the name.
 */
internal fun themeCardContent(theme: ThemeInfo): @Composable ColumnScope.() -> Unit = {
    cardContent(theme.thumbUrl, theme.name)
}

/**
 * Wallpaper cards show the large image and use the description as the name.
 */
internal fun wallpaperCardContent(wallpaper: WallpaperInfo): @Composable ColumnScope.() -> Unit = {
    cardContent(wallpaper.largeImageURL, wallpaper.description)
}

@Composable
private fun ColumnScope.cardContent(imageUrl: String, name: String) {
    // weight(1f) gives the image the card's height left over after the name row. Crop fills that
    // space by cutting the edges rather than leaving bars.
    AsyncImage(
        model = imageUrl,
        contentDescription = name,
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth(),
        contentScale = ContentScale.Crop,
    )
    // One line with an ellipsis keeps the name row the same height on every card.
    Text(name, modifier = Modifier.padding(8.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/**
 * The dashboard's interactor where none is provided: no wallpapers, no themes.
 */
fun defaultLocalThemeAppPreferencesDashboardInteractor() = object : ThemeAppPreferencesDashboardInteractor {
    // Never updated, so the dashboard shows no hero items.
    override val heroWallpapers: StateFlow<List<HeroWallpaperInfo>> = MutableStateFlow(emptyList())
    override val heroThemes: StateFlow<List<HeroThemeInfo>> = MutableStateFlow(emptyList())
}
