/*
 * Serializable page of themes. Missing fields decode as zero or empty.
 */
package app.torritor.api

import app.torritor.models.ThemeInfo

import kotlinx.serialization.Serializable

@Serializable
data class ThemesApiResultData(
    val total: Int = 0,
    val list: List<ThemeInfo> = emptyList(),
)
