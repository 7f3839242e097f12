/*
 * Holds one tutorial's identifiers, texts, image and video links, status and order as an immutable
 * record.
 */
package app.torritor.api

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates a serializer keyed by these property names.
 */
@Serializable
data class TutorialInfo(
    val tutorialId: String,
    val appId: String,
    val tutorialCategoryId: String,
    val name: String,
    val shortDescription: String,
    val description: String,
    val thumbnailUrl: String,
    val largeImageUrl: String,
    val url: String,
    val videoUrl: String,
    val status: String,
    val order: Int,
)
