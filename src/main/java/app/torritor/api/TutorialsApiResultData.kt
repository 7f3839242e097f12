/*
 * Tutorials payload; if total or list is missing, they decode to zero and an empty list.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

@Serializable
data class TutorialsApiResultData(
    val total: Int = 0,
    val list: List<TutorialInfo> = emptyList()
)
