package app.torritor.api

import android.util.Log
import app.torritor.models.HeroThemeInfo
import kotlinx.coroutines.delay

private const val TAG = "ThemeApiService"

object ThemeApi {
    private val themeApiService = ThemeApiService.create()

    suspend fun hero(): List<HeroThemeInfo> {
        try {
            val result = themeApiService.hero("actived")
            Log.d(TAG, result.toString())
            Log.d(TAG, result.data.list.toString())
            return result.data.list
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get hero themes", e)
        }

        // On any exception this waits a second and calls itself again, so it returns only after a
        // request succeeds; the wait ends the retries once the caller is cancelled.
        delay(API.RETRY_DELAY_MS)
        return hero()
    }

    suspend fun list(
        launcherThemeCategoryId: String,
        page: Int = 1,
        rowsPerPage: Int = 50,
        status: String = "actived"
    ): ThemesApiResultData {
        try {
            val result = themeApiService.list(launcherThemeCategoryId, page, rowsPerPage, status)
            Log.d(TAG, result.toString())
            return result.data
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get themes", e)
        }

        // Retries the same request after a second
        delay(API.RETRY_DELAY_MS)
        return list(launcherThemeCategoryId, page, rowsPerPage, status)
    }
}
