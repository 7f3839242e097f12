/*
 * Declares a second set of launcher preferences (icon shape, colours, home screen, drawer and
 * folder sizes) on top of BasePreferenceManager. The manager is shared per application context
 * through ContextInstance. Each value is stored as the text its type's toString gives and is
 * parsed back on read. ReloadHelper passes an icon setting change on to the launcher so that icons
 * are drawn again.
 */
package app.torritor.preferences2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.torritor.icons.shape.IconShape
import app.torritor.preferences.BasePreferenceManager
import app.torritor.preferences.ContextInstance
import app.torritor.preferences.Preference
import app.torritor.theme.color.ColorMode
import app.torritor.theme.color.ColorOption
import com.android.launcher3.LauncherAppState

class PreferenceManager2 private constructor(private val context: Context) : BasePreferenceManager(context) {
    /**
     * A stored key that names no shape falls back to RoundedSquare here, because Preference.get
     * applies its default only when the key is missing.
     */
    val iconShape = Preference(this, Preference.Key("icon_shape"), IconShape.RoundedSquare) {
        IconShape.fromString(it, context) ?: IconShape.RoundedSquare
    }
    val accentColor = color("accent_color")
    val notificationDotColor = color("notification_dot_color")
    val folderColor = color("folder_color")
    val workspaceTextColor = Preference(this, Preference.Key("workspace_text_color"), ColorMode.AUTO, ColorMode::valueOf)
    val homeIconSizeFactor = float("home_icon_size_factor", 1f)
    val homeIconLabelSizeFactor = float("home_icon_label_size_factor", 1f)
    val drawerColumns = int("drawer_columns", 4)
    val drawerIconSizeFactor = float("drawer_icon_size_factor", 1f)
    val drawerIconLabelSizeFactor = float("drawer_icon_label_size_factor", 1f)
    val drawerCellHeightFactor = float("drawer_cell_height_factor", 1f)
    val maxSearchResultCount = int("max_search_result_count", 5)
    val folderPreviewBackgroundOpacity = float("folder_preview_background_opacity", 1f)
    val folderColumns = int("folder_columns", 3)

    /**
     * Colours round-trip through ColorOption: a custom colour is stored as "#AARRGGBB", and any
     * text fromString cannot read comes back as Default.
     */
    private fun color(name: String) = Preference(this, Preference.Key(name), ColorOption.Default, ColorOption::fromString)

    companion object {
        val INSTANCE = ContextInstance(::PreferenceManager2)
    }
}

@Composable
fun preferenceManager2() = PreferenceManager2.INSTANCE.get(LocalContext.current)

/**
 * Makes the launcher draw its icons again after an icon setting changed.
 */
class ReloadHelper(private val context: Context) {
    fun reloadIcons() {
        LauncherAppState.getIDP(context).onPreferencesChanged(context)
    }
}
