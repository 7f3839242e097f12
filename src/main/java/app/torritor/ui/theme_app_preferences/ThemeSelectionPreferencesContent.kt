/*
 * Shows paged grids of themes and wallpapers from a category and drives their detail dialogs. Each
 * grid copies its first page from the interactor's StateFlow into a list the caller owns. Later
 * pages come from interactor.loadMore when the last card becomes visible, and the page number is
 * kept here. Dialog visibility, the selected item and the apply request are MutableStates passed
 * in, so the caller sees each step: card tap, detail dialog and, for themes, an icon pack check
 * that either sets shouldApplyTheme or shows instructions first. AssetGrid and isAtEnd are the
 * shared layout and end-of-list test.
 */
package app.torritor.ui.theme_app_preferences

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torritor.models.ThemeInfo
import app.torritor.models.WallpaperInfo
import app.torritor.ui.preferences.components.AssetDetailDialog
import app.torritor.ui.preferences.components.InstructionThemeDialog
import app.torritor.util.isIconPackInstalled

/**
 * A theme category: its themes as cards, the next page loaded when the last card shows, until
 * the server's total is reached. A tap opens the theme's dialog; applying sets shouldApplyTheme,
 * or opens the icon pack instructions when the theme's icon pack is missing.
 */
@Composable
fun ThemeSelectionPreferencesContent(
    themes: SnapshotStateList<ThemeInfo>,
    themesTotal: MutableIntState,
    context: Context,
    selectedTheme: MutableState<ThemeInfo>,
    shouldShowThemeInstruction: MutableState<Boolean>,
    shouldApplyTheme: MutableState<Boolean>,
    shouldShowThemeDialog: MutableState<Boolean>,
    label: String,
) {
    val interactor = LocalThemeSelectionInteractor.current
    val category by interactor.category.collectAsState()
    val firstPage by interactor.themes.collectAsState()
    // Starts at 1 because the first page comes from interactor.themes. Each load increments before
    // its request, so loads ask for pages 2, 3 and so on.
    val page = remember { mutableIntStateOf(1) }
    val gridState = rememberLazyGridState()

    LaunchedEffect(firstPage) {
        // Copies only into an empty list, so a themes list the caller kept from before is not
        // filled twice.
        if (themes.isEmpty() && firstPage.list.isNotEmpty()) {
            themes.addAll(firstPage.list)
            // The first page's total bounds all later loads.
            themesTotal.intValue = firstPage.total
        }
    }
    val atEnd = gridState.isAtEnd()
    // Keyed on size as well, so when a page is added while the end is still visible, the effect
    // runs again and loads the next page. Example: total 25 with pages of 10: sizes 10 and 20 load
    // pages 2 and 3, and at 25 the size equals the total and loading stops.
    LaunchedEffect(atEnd, themes.size) {
        if (atEnd && themes.isNotEmpty() && themes.size < themesTotal.intValue) {
            page.intValue += 1
            Log.d(label, "Loading page ${page.intValue}")
            // Runs in the effect's coroutine; if atEnd changes before it returns, the effect
            // restarts and this load is cancelled.
            themes.addAll(interactor.loadMore(page.intValue).list)
        }
    }

    // Card taps go through ThemeSelectionAction, which is given the selected-theme and dialog
    // states.
    AssetGrid(category.launcherThemeCategoryName, gridState) {
        items(themes) { theme ->
            Card(
                onClick = ThemeSelectionAction(selectedTheme, theme, shouldShowThemeDialog),
                modifier = Modifier.height(240.dp).padding(8.dp),
                content = themeCardContent(theme),
            )
        }
    }

    // Shown when the detail dialog finds the theme's icon pack missing; submitting it still sets
    // shouldApplyTheme.
    InstructionThemeDialog(
        context = context,
        theme = selectedTheme.value,
        showDialog = shouldShowThemeInstruction.value,
        onSubmit = { shouldApplyTheme.value = true },
        onDismiss = { shouldShowThemeInstruction.value = false },
    )
    // Submitting checks the theme's icon pack: if it is installed, the theme is applied at once;
    // otherwise the instructions dialog opens first.
    AssetDetailDialog(
        context = context,
        wallpaperUrl = selectedTheme.value.thumbUrl,
        showDialog = shouldShowThemeDialog.value,
        onSubmit = {
            if (isIconPackInstalled(context, selectedTheme.value.launcherGeneral.iconPack)) {
                shouldApplyTheme.value = true
            } else {
                shouldShowThemeInstruction.value = true
            }
        },
        onDismiss = { shouldShowThemeDialog.value = false },
    )
}

/**
 * A wallpaper category: its wallpapers as cards, further pages loaded as the user reaches the
 * end, until a page comes back empty. A tap opens the wallpaper's dialog, whose apply downloads
 * it cropped to the screen and sets it.
 */
@Composable
fun WallpaperSelectionContent(
    context: Context,
    selectedImageUrl: MutableState<String>,
    shouldShowDialog: MutableState<Boolean>,
    wallpapers: SnapshotStateList<WallpaperInfo>,
    tag: String,
    screenWidth: Int,
    screenHeight: Int,
) {
    val interactor = LocalWallpaperSelectionInteractor.current
    val category by interactor.category.collectAsState()
    val firstPage by interactor.wallpapers.collectAsState()
    val page = remember { mutableIntStateOf(1) }
    // Wallpapers have no total, so an empty page is the only stop signal; once this is set, no
    // further page is requested.
    val endReached = remember { mutableStateOf(false) }
    val gridState = rememberLazyGridState()

    LaunchedEffect(firstPage) {
        // Same guard as for themes: only an empty list takes the first page.
        if (wallpapers.isEmpty()) wallpapers.addAll(firstPage)
    }
    val atEnd = gridState.isAtEnd()
    LaunchedEffect(atEnd, wallpapers.size) {
        if (atEnd && wallpapers.isNotEmpty() && !endReached.value) {
            page.intValue += 1
            val more = interactor.loadMore(page.intValue)
            // Example: pages 2 and 3 return items and page 4 returns none; endReached becomes true
            // and page stays at 4.
            if (more.isEmpty()) endReached.value = true else wallpapers.addAll(more)
        }
    }

    AssetGrid(category.wallpaperCategoryName, gridState) {
        items(wallpapers) { wallpaper ->
            Card(
                onClick = {
                    selectedImageUrl.value = wallpaper.largeImageURL
                    shouldShowDialog.value = true
                },
                modifier = Modifier.height(240.dp).padding(8.dp),
                content = wallpaperCardContent(wallpaper),
            )
        }
    }

    // The preview URL adds crop and size query parameters; with a 1080 by 2400 screen it ends in
    // "?fit=crop&w=1080&h=2400&q=80". Applying hands the bare selectedImageUrl and the screen size
    // to ApplyWallpaperInBackground.
    AssetDetailDialog(
        context = context,
        wallpaperUrl = selectedImageUrl.value + "?fit=crop&w=" + screenWidth + "&h=" + screenHeight + "&q=80",
        showDialog = shouldShowDialog.value,
        onSubmit = ApplyWallpaperInBackground(tag, selectedImageUrl, screenWidth, screenHeight, context),
        onDismiss = DismissWallpaperDialog(shouldShowDialog),
    )
}

@Composable
private fun AssetGrid(
    title: String,
    gridState: LazyGridState,
    content: LazyGridScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Text(title, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        // Three fixed columns; the grid state comes from the caller, so isAtEnd watches the same
        // scroll position.
        LazyVerticalGrid(columns = GridCells.Fixed(3), state = gridState, content = content)
    }
}

@Composable
private fun LazyGridState.isAtEnd(): Boolean {
    val atEnd by remember(this) {
        // derivedStateOf makes readers recompose only when the answer changes, not on each scroll
        // frame.
        derivedStateOf {
            val last = layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // An empty grid has no last item, so it never counts as at the end. Example: with 12
            // items and index 11 visible, the result is true.
            last != null && last == layoutInfo.totalItemsCount - 1
        }
    }
    return atEnd
}

@Composable
fun ThemeSelectionRoute() {
    // An AssetGrid with a blank title and no items.
    AssetGrid("", rememberLazyGridState()) { }
}

@Composable
fun WallpaperSelectionRoute() {
    AssetGrid("", rememberLazyGridState()) { }
}
