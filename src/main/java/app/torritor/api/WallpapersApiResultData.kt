/*
 * Payload of a list response; total falls back to 0 when the JSON omits it.
 */
package app.torritor.api

import app.torritor.models.WallpaperInfo
import kotlinx.serialization.Serializable

@Serializable
data class WallpapersApiResultData(
    val total: Int = 0,
    val list: List<WallpaperInfo>,
)
