/*
 * Decoded server answer, holding a success flag, a message and the wallpaper hero data.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

@Serializable
data class HeroWallpapersApiResult(
    val success: Boolean,
    val data: HeroWallpapersApiResultData,
    val message: String,
)
