package app.torritor.api

import android.util.Log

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
            // Retry until the request succeeds
            list()
        }
    }
}
