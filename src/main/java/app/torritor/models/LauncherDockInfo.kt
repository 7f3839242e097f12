package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * A missing field takes the default below.
 */
@Serializable
data class LauncherDockInfo(
    val dockIcons: Int = 5,
)
