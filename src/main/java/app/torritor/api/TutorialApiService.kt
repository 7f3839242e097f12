/*
 * Declares a Retrofit client for the tutorial list endpoint. create() builds it with a kotlinxJson
 * converter, and each call makes a new Retrofit instance.
 */
package app.torritor.api

import app.torritor.util.kotlinxJson

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface TutorialApiService {
    @GET("list")
    suspend fun list(
        @Query("status") status: String = "actived",
    ): TutorialsApiResult

    companion object {
        fun create(): TutorialApiService {
            val retrofit = Retrofit.Builder()
                .baseUrl(API.server("https://api.example/api/v2/apps/APP_ID/tutorials/"))
                .addConverterFactory(
                    kotlinxJson.asConverterFactory("application/json".toMediaType())
                )
                .build()

            return retrofit.create(TutorialApiService::class.java)
        }
    }
}
