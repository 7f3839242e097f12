/*
 * Serializable pair of an error code and message; decoding requires both fields.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorInfo(
    val code: String,
    val message: String,
)
