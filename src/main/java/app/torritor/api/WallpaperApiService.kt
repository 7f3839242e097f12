/*
 * Retrofit client for the wallpaper endpoints. create() builds Retrofit with a base URL from
 * API.server and a kotlinx JSON converter, then returns a generated implementation whose suspend
 * methods send GET requests and decode each body into a result model.
 */
package app.torritor.api

import app.torritor.util.kotlinxJson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface WallpaperApiService {

    /**
     * The relative path "list" is resolved against the base URL, and the three parameters are sent
     * as query values.
     */
    @GET("list")
    suspend fun list(
        @Query("wallpaperCategoryId") wallpaperCategoryId: String,
        @Query("page") page: Int,
        @Query("rowsPerPage") rowsPerPage: Number,
    ): WallpapersApiResult

    @GET("hero")
    suspend fun hero(): HeroWallpapersApiResult

    companion object {
        fun create(): WallpaperApiService {
            val retrofit = Retrofit.Builder()
                .baseUrl(API.server("https://wallpapers.example/api/v2/unsplash-wallpapers/"))
                .addConverterFactory(
                    kotlinxJson
                        .asConverterFactory("application/json".toMediaType()),
                )
                .build()
            return retrofit.create(WallpaperApiService::class.java)
        }
    }
}
