/*
 * Serializable response envelope holding a success flag, a message and the tutorials payload.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

@Serializable
data class TutorialsApiResult(
    val success: Boolean,
    val message: String,
    val data: TutorialsApiResultData
)
