/*
 * Wraps one theme API response: a success flag, the theme list data and a message.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization fails to decode input missing any of the
 * three fields.
 */
@Serializable
data class ThemeApiResult(
    val success: Boolean,
    val data: ThemesApiResultData,
    val message: String
)
