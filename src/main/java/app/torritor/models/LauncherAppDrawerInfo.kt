package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take the defaults below.
 */
@Serializable
data class LauncherAppDrawerInfo(
    val backgroundOpacity: Float = 1f,
    val maxSearchResultCount: Int = 5,
    val columns: Int = 5,
    val rowHeight: Float = 1f,
    val iconSize: Float = 1f,
    val labelSize: Float = 1f,
)
