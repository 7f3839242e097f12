package app.torritor.api

import android.util.Log
import kotlinx.coroutines.delay

private const val TAG = "TutorialApiService"

object TutorialApi {
    // 初始化 Retrofit Api
    private val tutorialApiService = TutorialApiService.create()

    /**
     * Returns only data.list from the response and logs the whole result first.
     */
    suspend fun list(): List<TutorialInfo> {
        return try {
            val result = tutorialApiService.list()
            Log.d(TAG, result.toString())
            result.data.list
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get tutorials", e)
            // Retry after a second until the request succeeds or the caller is cancelled
            delay(API.RETRY_DELAY_MS)
            list()
        }
    }
}
