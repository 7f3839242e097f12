/*
 * Folder settings for icon background color, opacity, and maximum grid size.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * Missing fields in decoded input take these defaults.
 */
@Serializable
data class LauncherFolderInfo(
    val iconBackgroundColor: String = "",
    val iconBackgroundOpacity: Float = 0f,
    val maxFolderColumns: Int = 3,
    val maxFolderRows: Int = 3
)
