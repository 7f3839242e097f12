/*
 * Serializable theme category holding a list of ThemeInfo entries; every field has a default, so
 * missing keys decode as empty.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

@Serializable
data class HeroThemeInfo(
    val launcherThemeCategoryId: String = "",
    val launcherThemeCategoryName: String = "",
    val themes: List<ThemeInfo> = emptyList(),
)
