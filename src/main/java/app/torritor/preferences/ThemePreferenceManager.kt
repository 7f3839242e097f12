/*
 * Composable functions that copy a downloaded theme's settings into the launcher's preferences.
 * applyTheme passes each section of a ThemeInfo to a section function, which splits it into
 * one-setting functions. Most of these get an adapter from getAdapter for a preference in
 * preferenceManager or preferenceManager2 and pass the new value to onChange. Color settings are
 * first looked up in ColorPreferenceModelList by the preference's key name. All of them read
 * LocalContext.current or call other composables, so they must run during composition.
 */
package app.torritor.preferences

import android.app.WallpaperManager
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.torritor.font.FontCache
import app.torritor.icons.shape.IconShape
import app.torritor.models.LauncherAppDrawerInfo
import app.torritor.models.LauncherDockInfo
import app.torritor.models.LauncherFolderInfo
import app.torritor.models.LauncherGeneralInfo
import app.torritor.models.LauncherHomeScreenInfo
import app.torritor.models.ThemeInfo
import app.torritor.models.WallpaperInfo
import app.torritor.preferences2.preferenceManager2
import app.torritor.preferences2.ReloadHelper
import app.torritor.theme.color.ColorMode
import app.torritor.theme.color.ColorOption
import app.torritor.ui.preferences.components.colorpreference.ColorPreferenceModelList
import app.torritor.ui.preferences.views.CustomFontTextView
import com.android.launcher3.LauncherAppState
import java.net.URL
import kotlin.concurrent.thread

@Composable
fun applyAccentColor(color: String) {
    // The accent preference is written through the prefObject of its color model, which is found
    // by the preferenceManager2 key's name, and not through the preferenceManager2 preference
    // itself.
    val modelList = ColorPreferenceModelList.INSTANCE.get(LocalContext.current)
    val accentColor = modelList[preferenceManager2().accentColor.key.name]
    // ColorOption.fromString turns the theme's color text into the option type that the color
    // model's adapter takes.
    val value = ColorOption.fromString(color)
    getAdapter(accentColor.prefObject).onChange(value)
}

@Composable
fun applyAppDrawerBackgroundOpacity(opacity: Float) {
    getAdapter(preferenceManager().drawerOpacity).onChange(opacity)
}

@Composable
fun applyAppDrawerColumns(columns: Int) {
    getAdapter(preferenceManager2().drawerColumns).onChange(columns)
}

@Composable
fun applyAppDrawerConfig(appDrawerConfig: LauncherAppDrawerInfo) {
    // The six drawer settings are written one at a time with no batching, each through its own
    // adapter, so each write takes effect separately.
    applyAppDrawerBackgroundOpacity(appDrawerConfig.backgroundOpacity)
    applyAppDrawerMaxSearchResultCount(appDrawerConfig.maxSearchResultCount)
    applyAppDrawerColumns(appDrawerConfig.columns)
    applyAppDrawerRowHeight(appDrawerConfig.rowHeight)
    applyAppDrawerIconSize(appDrawerConfig.iconSize)
    applyAppDrawerLabelSize(appDrawerConfig.labelSize)
}

@Composable
fun applyAppDrawerIconSize(iconSize: Float) {
    getAdapter(preferenceManager2().drawerIconSizeFactor).onChange(iconSize)
}

@Composable
fun applyAppDrawerLabelSize(labelSize: Float) {
    getAdapter(preferenceManager2().drawerIconLabelSizeFactor).onChange(labelSize)
}

@Composable
fun applyAppDrawerMaxSearchResultCount(maxSearchCount: Int) {
    getAdapter(preferenceManager2().maxSearchResultCount).onChange(maxSearchCount)
}

@Composable
fun applyAppDrawerRowHeight(height: Float) {
    getAdapter(preferenceManager2().drawerCellHeightFactor).onChange(height)
}

@Composable
fun applyAutoAdaptiveIcons(autoAdaptiveIconsFlag: Boolean) {
    getAdapter(preferenceManager().wrapAdaptiveIcons).onChange(autoAdaptiveIconsFlag)
}

@Composable
fun applyBackgroundLightness(backgroundLightness: Float) {
    getAdapter(preferenceManager().coloredBackgroundLightness).onChange(backgroundLightness)
}

@Composable
fun applyDockConfig(dockConfig: LauncherDockInfo) {
    applyDockIcons(dockConfig.dockIcons)
}

@Composable
fun applyDockIcons(dockIcons: Int) {
    getAdapter(preferenceManager().hotseatColumns).onChange(dockIcons)
}

@Composable
fun applyDrawerThemedIcons(drawerThemedIcons: Boolean) {
    getAdapter(preferenceManager().drawerThemedIcons).onChange(drawerThemedIcons)
}

@Composable
fun applyFolderConfig(folderConfig: LauncherFolderInfo) {
    // The folder color goes through the color model list like the accent color, while opacity,
    // columns and rows go straight to their adapters.
    applyFolderIconBackgroundColor(folderConfig.iconBackgroundColor)
    applyFolderIconBackgroundOpacity(folderConfig.iconBackgroundOpacity)
    applyFolderMaxFolderColumns(folderConfig.maxFolderColumns)
    applyFolderMaxFolderRows(folderConfig.maxFolderRows)
}

@Composable
fun applyFolderIconBackgroundColor(color: String) {
    val folderColor = ColorPreferenceModelList.INSTANCE.get(LocalContext.current)
        .get(preferenceManager2().folderColor.key.name)
    getAdapter(folderColor.prefObject).onChange(ColorOption.fromString(color))
}

@Composable
fun applyFolderIconBackgroundOpacity(opacity: Float) {
    getAdapter(preferenceManager2().folderPreviewBackgroundOpacity).onChange(opacity)
}

@Composable
fun applyFolderMaxFolderColumns(maxColumns: Int) {
    getAdapter(preferenceManager2().folderColumns).onChange(maxColumns)
}

@Composable
fun applyFolderMaxFolderRows(maxRows: Int) {
    getAdapter(preferenceManager().folderRows).onChange(maxRows)
}

@Composable
fun applyFont(font: FontCache.Font) {
    val tv = CustomFontTextView(LocalContext.current)
    tv.setFont(font)
}

@Composable
fun applyGeneralConfig(generalConfig: LauncherGeneralInfo) {
    // The icon pack, shape and themed icon flags are written before the theme mode and colors;
    // each write goes through its own adapter.
    applyIconStyle(generalConfig.iconPack)
    applyIconShape(generalConfig.iconShape)
    applyThemedIcons(generalConfig.themedIcons)
    applyDrawerThemedIcons(generalConfig.drawerThemedIcons)
    // Wrapping of adaptive icons is switched on for every theme, whatever the LauncherGeneralInfo
    // holds.
    applyAutoAdaptiveIcons(true)
    applyBackgroundLightness(generalConfig.backgroundLightness)
    applyThemeMode(generalConfig.themeMode)
    applyAccentColor(generalConfig.accentColor)
    applyNotificationDotColor(generalConfig.notificationDotColor)
}

@Composable
fun applyHomeScreenConfig(homeScreenConfig: LauncherHomeScreenInfo) {
    applyTextColor(homeScreenConfig.textColor)
    applyHomeScreenGrid(homeScreenConfig.homeScreenGrid)
    applyHomeScreenIconSize(homeScreenConfig.iconSize)
    applyHomeScreenLabelSize(homeScreenConfig.labelSize)
}

@Composable
fun applyHomeScreenGrid(grid: String) {
    // prefs is kept only for batchEdit, which wraps the column and row writes below.
    val prefs = preferenceManager()
    val columnAdapter = getAdapter(preferenceManager().workspaceColumns)
    val rowAdapter = getAdapter(preferenceManager().workspaceRows)
    // Grid is given as "<columns>x<rows>"
    val parts = grid.split("x")
    val columns = parts.getOrNull(0)?.toIntOrNull()
    val rows = parts.getOrNull(1)?.toIntOrNull()
    // For "5x6" this sets 5 columns and 6 rows. A grid without an "x" or with a non-numeric part
    // leaves both unchanged.
    if (columns != null && rows != null) prefs.batchEdit {
        columnAdapter.onChange(columns)
        rowAdapter.onChange(rows)
    }

    // This runs even when the grid did not parse, so the object returned by getIDP re-reads the
    // preferences on every call, not only when columns and rows changed.
    LauncherAppState.getIDP(LocalContext.current).onPreferencesChanged(LocalContext.current)
}

@Composable
fun applyHomeScreenIconSize(iconSize: Float) {
    val adapter = getAdapter(preferenceManager2().homeIconSizeFactor)
    val context = LocalContext.current
    // The helper is built from the composition's context before the write, and reloadIcons is
    // called only after the new size factor has been passed to the adapter.
    val reloadHelper = ReloadHelper(context)
    adapter.onChange(iconSize)
    reloadHelper.reloadIcons()
}

@Composable
fun applyHomeScreenLabelSize(labelSize: Float) {
    getAdapter(preferenceManager2().homeIconLabelSizeFactor).onChange(labelSize)
}

@Composable
fun applyIconShape(iconShapeName: String) {
    val context = LocalContext.current
    val iconShape = IconShape.fromString(iconShapeName, context)
    // IconShape.fromString can return null for a name it does not know, and then the current icon
    // shape stays as it is.
    if (iconShape != null) {
        getAdapter(preferenceManager2().iconShape).onChange(iconShape)
    }
}

@Composable
fun applyIconStyle(packageName: String) {
    getAdapter(preferenceManager().iconPackPackage).onChange(packageName)
}

@Composable
fun applyNotificationDotColor(color: String) {
    // The notification dot color is parsed and then written through its color model's prefObject,
    // the same way as the accent and folder colors.
    val option = ColorOption.fromString(color)
    val notificationDotColor = ColorPreferenceModelList.INSTANCE.get(LocalContext.current)
        .get(preferenceManager2().notificationDotColor.key.name)
    getAdapter(notificationDotColor.prefObject).onChange(option)
}

@Composable
fun applyTextColor(colorMode: ColorMode) {
    // Unlike the other colors, the text color arrives as a ColorMode and goes straight to the
    // adapter with no parsing.
    getAdapter(preferenceManager2().workspaceTextColor).onChange(colorMode)
}

@Composable
fun applyTheme(theme: ThemeInfo) {
    // A theme whose thumbUrl is the empty string is skipped entirely. Otherwise the sections are
    // applied in this order. The wallpaper call only starts a background download, so the
    // wallpaper may change after the drawer and folder settings are written.
    if (theme.thumbUrl != "") {
        applyGeneralConfig(theme.launcherGeneral)
        applyHomeScreenConfig(theme.launcherHomeScreen)
        applyDockConfig(theme.launcherDock)
        applyWallpaperConfig(theme.wallpaper)
        applyAppDrawerConfig(theme.appDrawer)
        applyFolderConfig(theme.folder)
    }
}

@Composable
fun applyThemeMode(themeMode: String) {
    // The theme mode string goes to the launcherTheme adapter as it is, with no check against
    // known modes.
    getAdapter(preferenceManager().launcherTheme).onChange(themeMode)
}

@Composable
fun applyThemedIcons(themedIcons: Boolean) {
    getAdapter(preferenceManager().themedIcons).onChange(themedIcons)
}

@Composable
fun applyWallpaperConfig(wallpaperConfig: WallpaperInfo) {
    // The context is read here, during composition, because LocalContext.current cannot be read
    // from inside the thread below.
    val context = LocalContext.current
    // Resources.getSystem gives the whole display's metrics, not those of this app's window.
    val widthPixels = Resources.getSystem().displayMetrics.widthPixels
    val heightPixels = Resources.getSystem().displayMetrics.heightPixels
    // Download the wallpaper cropped to the screen size off the main thread
    thread(start = true) {
        // On a 1080x2400 screen this appends "?fit=crop&w=1080&h=2400". The size comes from the
        // system display metrics read before the thread starts, and the suffix assumes
        // largeImageURL has no query of its own.
        // Network or decode errors are only logged, since this background thread has no caller
        // to hand them to; the wallpaper stays as it was.
        try {
            // The use block closes the network stream after decoding, whether setBitmap succeeds
            // or throws.
            URL(wallpaperConfig.largeImageURL + "?fit=crop&w=" + widthPixels + "&h=" + heightPixels).openStream().use { stream ->
                WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeStream(stream))
            }
        } catch (e: Exception) {
            Log.e("ThemePreferenceManager", "Failed to set the theme's wallpaper", e)
        }
    }
}
