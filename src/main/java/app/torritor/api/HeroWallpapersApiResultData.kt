/*
 * Deserialized page of hero wallpaper entries; total defaults to zero when the JSON omits it.
 */
package app.torritor.api

import app.torritor.models.HeroWallpaperInfo
import kotlinx.serialization.Serializable

@Serializable
data class HeroWallpapersApiResultData(
    val total: Int = 0,
    val list: List<HeroWallpaperInfo>,
)
