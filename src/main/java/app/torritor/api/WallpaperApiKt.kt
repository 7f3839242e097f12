@file:JvmName("WallpaperApiKt")

package app.torritor.api

/**
 * Internal, so every file in this module logs under this one tag.
 */
internal const val TAG = "WallpaperApiService"
