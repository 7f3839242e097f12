package app.torritor.api

/**
 * Two API version roots, compile-time constants inlined wherever they are used.
 */
object API {
    const val API_HOST_V1 = "https://themes.example/api/v1"
    const val API_HOST_V2 = "https://themes.example/api/v2"
}
