/*
 * Fetches the icon pack list through the Retrofit service, logs each full response, and returns
 * only the nested list of IconPackInfo.
 */
package app.torritor.api

import android.util.Log
import app.torritor.ui.preferences.IconPackInfo
import kotlinx.coroutines.delay

private val TAG = "IconPackApiService"

object IconPackApi {
    private val iconPackApiService = IconPackApiService.create()

    // Retries the request after logging any failure
    suspend fun list(): List<IconPackInfo> {
        return try {
            iconPackApiService.list("actived").apply {
                Log.d(TAG, this.toString())
            }.data.list
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get icon packs", e)
            // Calls itself again after a second, so the function returns only after a request
            // succeeds or the caller is cancelled.
            delay(API.RETRY_DELAY_MS)
            list()
        }
    }
}
