/*
 * Declares a Retrofit client for the theme endpoints. create() builds the implementation, whose
 * suspend calls fetch a paged theme list or the hero themes, decoded from JSON through
 * kotlinxJson.
 */
package app.torritor.api

import app.torritor.util.kotlinxJson

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface ThemeApiService {
    @GET("list")
    suspend fun list(
        @Query("launcherThemeCategoryId") launcherThemeCategoryId: String,
        @Query("page") page: Int,
        @Query("rowsPerPage") rowsPerPage: Number,
        @Query("status") status: String,
    ): ThemeApiResult

    /**
     * Unlike list, this takes only a status filter and decodes into HeroThemesApiResult.
     */
    @GET("hero")
    suspend fun hero(
        @Query("status") status: String,
    ): HeroThemesApiResult

    companion object {
        fun create(): ThemeApiService {
            // The base URL ends in a slash, so the relative paths "list" and "hero" are appended
            // after "themes/" rather than replacing that segment.
            val retrofit = Retrofit.Builder()
                .baseUrl(API.server("https://api.example/api/v2/android-launchers/LAUNCHER_ID/themes/"))
                .addConverterFactory(
                    kotlinxJson.asConverterFactory("application/json".toMediaType())
                )
                .build()

            // Each call to create builds a fresh Retrofit instance and proxy, and nothing here
            // caches them.
            return retrofit.create(ThemeApiService::class.java)
        }
    }
}
