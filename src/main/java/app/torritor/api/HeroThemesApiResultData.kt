/*
 * Deserialized page of hero theme categories; total defaults to zero when the JSON omits it.
 */
package app.torritor.api

import app.torritor.models.HeroThemeInfo
import kotlinx.serialization.Serializable

@Serializable
data class HeroThemesApiResultData(
    val total: Int = 0,
    val list: List<HeroThemeInfo>,
)
