/*
 * Holds one theme's name, author, links and launcher settings as an immutable serializable record;
 * every property has a default, so absent fields decode as empty strings or default objects.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer requires every nested info type to be serializable as well.
 */
@Serializable
data class ThemeInfo(
    val name: String = "",
    val author: String = "",
    val thumbUrl: String = "",
    val url: String = "",
    val launcherGeneral: LauncherGeneralInfo = LauncherGeneralInfo(),
    val launcherHomeScreen: LauncherHomeScreenInfo = LauncherHomeScreenInfo(),
    val launcherDock: LauncherDockInfo = LauncherDockInfo(),
    val wallpaper: WallpaperInfo = WallpaperInfo(),
    val appDrawer: LauncherAppDrawerInfo = LauncherAppDrawerInfo(),
    val folder: LauncherFolderInfo = LauncherFolderInfo(),
)
