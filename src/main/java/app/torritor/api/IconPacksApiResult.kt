/*
 * Top-level response envelope whose data field carries the icon pack list.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

@Serializable
data class IconPacksApiResult(
    val success: Boolean,
    val message: String,
    val data: IconPacksApiResultData,
)
