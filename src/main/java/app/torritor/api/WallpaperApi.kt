/*
 * Wraps the wallpaper service calls in suspend functions that log each response and return only
 * its inner list. Any exception is logged, and the same call repeats after a delay until one
 * succeeds, so the caller stays suspended while failures continue.
 */
package app.torritor.api

import android.util.Log
import app.torritor.models.HeroWallpaperInfo
import app.torritor.models.WallpaperInfo
import kotlinx.coroutines.delay

private const val TAG = "WallpaperApiService"

object WallpaperApi {
    /**
     * Created once with the object and shared by both calls.
     */
    private val wallpaperApiService = WallpaperApiService.create()

    suspend fun hero(): List<HeroWallpaperInfo> {
        try {
            val result = wallpaperApiService.hero()

            Log.d(TAG, result.toString())
            Log.d(TAG, result.data.list.toString())

            return result.data.list
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get hero wallpapers", e)
        }

        // Retry the request a second after a failure
        delay(API.RETRY_DELAY_MS)
        return hero()
    }

    /**
     * Defaults ask for the first page with up to 100 rows.
     */
    suspend fun list(wallpaperCategoryId: String, page: Int = 1, rowsPerPage: Int = 100): List<WallpaperInfo> {
        try {
            val result = wallpaperApiService.list(wallpaperCategoryId, page, rowsPerPage)

            Log.d(TAG, result.toString())

            return result.data.list
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get wallpapers", e)
        }

        // Retry the same request a second after a failure
        delay(API.RETRY_DELAY_MS)
        // The retry reuses the same category, page and page size, so it asks for the identical
        // slice.
        return list(wallpaperCategoryId, page, rowsPerPage)
    }
}
