/*
 * Holds one wallpaper's metadata as a flat record of text: image links and size, photographer,
 * camera EXIF settings, location, view and download counts, and an AI-written description with a
 * landmark.
 */
package app.torritor.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to the empty string, so kotlinx.serialization can decode input that lacks
 * any key. Numbers such as width, coordinates, counts and confidence are kept as text, so callers
 * parse them when they need numbers.
 */
@Serializable
data class WallpaperInfo(
    val wallpaperId: String = "",
    val pageURL: String = "",
    val largeImageURL: String = "",
    val createdAt: String = "",
    val imageWidth: String = "",
    val imageHeight: String = "",
    val description: String = "",
    val photographerUsername: String = "",
    val photographerFirstName: String = "",
    val photographerLastName: String = "",
    val exifCameraMake: String = "",
    val exifCameraModel: String = "",
    val exifIso: String = "",
    val exifApertureValue: String = "",
    val exifFocalLength: String = "",
    val exifExposureTime: String = "",
    val photoLocationName: String = "",
    val photoLocationLatitude: String = "",
    val photoLocationLongitude: String = "",
    val photoLocationCountry: String = "",
    val photoLocationCity: String = "",
    val statsViews: String = "",
    val statsDownloads: String = "",
    val aiDescription: String = "",
    val aiPrimaryLandmarkName: String = "",
    val aiPrimaryLandmarkLatitude: String = "",
    val aiPrimaryLandmarkLongitude: String = "",
    val aiPrimaryLandmarkConfidence: String = "",
)
