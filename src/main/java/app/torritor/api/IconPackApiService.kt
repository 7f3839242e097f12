/*
 * Declares the Retrofit interface for the icon pack endpoint, plus a factory that builds it with a
 * kotlinx serialization JSON converter.
 */
package app.torritor.api

import app.torritor.util.kotlinxJson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface IconPackApiService {

    /**
     * Resolves the relative path "list" against the base URL and sends status as a query
     * parameter.
     */
    @GET("list")
    suspend fun list(@Query("status") status: String = "actived"): IconPacksApiResult

    companion object {
        fun create(): IconPackApiService {
            // Retrofit requires the base URL to end with a slash so that relative paths append to
            // it.
            val retrofit = Retrofit.Builder()
                .baseUrl(API.server("https://api.example/api/v2/icon-packs/"))
                .addConverterFactory(
                    kotlinxJson.asConverterFactory(
                        "application/json".toMediaType(),
                    ),
                )
                .build()
            return retrofit.create(IconPackApiService::class.java)
        }
    }
}
