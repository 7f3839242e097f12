/*
 * Serializable holder pairing a wallpaper category's id and name with its wallpapers.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * Default values let decoding succeed when any of these fields is missing.
 */
@Serializable
data class HeroWallpaperInfo(
    val wallpaperCategoryId: String = "",
    val wallpaperCategoryName: String = "",
    val wallpapers: List<WallpaperInfo> = emptyList()
)
