package app.torritor.api

import java.net.URI

/**
 * Two API version roots, compile-time constants inlined wherever they are used.
 */
object API {
    const val API_HOST_V1 = "https://themes.example/api/v1"
    const val API_HOST_V2 = "https://themes.example/api/v2"

    /** How long each API object waits before it retries a failed request. */
    const val RETRY_DELAY_MS = 1000L

    /**
     * The theme server's base URL. The JVM system property "torritor.server" (for example
     * "http://127.0.0.1:8080"), when set, replaces its scheme and host; the path stays.
     */
    fun server(url: String): String {
        val host = System.getProperty("torritor.server") ?: return url
        return host.trimEnd('/') + URI(url).rawPath
    }
}
