/*
 * Serializable wrapper for a list response: a success flag, the payload and a message.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

@Serializable
data class WallpapersApiResult(
    val success: Boolean,
    val data: WallpapersApiResultData,
    val message: String,
)
