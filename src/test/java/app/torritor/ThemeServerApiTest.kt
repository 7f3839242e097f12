/*
 * Calls the app's four API objects directly from runBlocking against ThemeServer, checking parsed
 * fields, paging, filtering by status and that cancelled calls end. The server is started when
 * each test instance is created, before any call. The expected names and counts come from the JSON
 * data it serves.
 */
package app.torritor

import app.torritor.api.IconPackApi
import app.torritor.api.ThemeApi
import app.torritor.api.TutorialApi
import app.torritor.api.WallpaperApi
import app.torritor.stubs.ThemeServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The four API calls, through the real Retrofit services, against the theme server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThemeServerApiTest {
    private val server = ThemeServer.shared()

    @Test
    fun themesHeroAndPagedListFilteredByStatus() = runBlocking {
        val hero = ThemeApi.hero()
        // Hero categories come back in served order, and the third one holds a single theme.
        assertEquals(listOf("Minimal", "Dark", "What's new?"), hero.map { it.launcherThemeCategoryName })
        assertEquals(listOf("Coral Reef"), hero[2].themes.map { it.name })
        // Image URLs are absolute: the server writes its own base address into the body, so
        // thumbnails point back at its /images/ path.
        assertTrue(hero[0].themes[0].thumbUrl.startsWith(server.baseUrl + "/images/"))

        val first = ThemeApi.list("minimal")
        // 57 items with 50 on page one mean the call asks for 50 rows a page. Page 2 then skips (2
        // - 1) * 50 = 50 and returns the remaining 7, numbered 51 to 57.
        assertEquals(57, first.total)
        assertEquals(50, first.list.size)
        val second = ThemeApi.list("minimal", page = 2)
        assertEquals((51..57).map { "Minimal #$it" }, second.list.map { it.name })
        // With status inactived, only the two retired themes of the category count.
        val retired = ThemeApi.list("minimal", status = "inactived")
        assertEquals(2, retired.total)
        assertEquals("5x6", first.list[0].launcherHomeScreen.homeScreenGrid)
    }

    @Test
    fun wallpapersHeroAndPagedList() = runBlocking {
        assertEquals(listOf("nature", "ocean", "abstract"), WallpaperApi.hero().map { it.wallpaperCategoryId })
        val first = WallpaperApi.list("nature")
        val second = WallpaperApi.list("nature", page = 2)
        // Wallpapers page the same way: 100 on the first page, and the second holds the last 30,
        // ids nature-101 to nature-130.
        assertEquals(100, first.size)
        assertEquals((101..130).map { "nature-$it" }, second.map { it.wallpaperId })
    }

    @Test
    fun cancelledCallsStopInsteadOfRetrying() = runBlocking {
        // One lambda per call of all four APIs, covering both the hero and list variants.
        listOf<suspend () -> Any>(
            { ThemeApi.hero() }, { ThemeApi.list("minimal") }, { WallpaperApi.hero() },
            { WallpaperApi.list("nature") }, { TutorialApi.list() }, { IconPackApi.list() },
        ).forEach { call ->
            // started at once, so the cancel reaches the request in flight
            val job = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { call() }
            // Cancels right after the call has reached its first suspension.
            job.cancel()
            // withTimeoutOrNull gives null when join has not returned within 5 seconds, so a call
            // that keeps retrying after cancellation fails the test.
            assertTrue(withTimeoutOrNull(5_000) { job.join() } != null)
        }
    }

    @Test
    fun tutorialsDropTheInactiveOne() = runBlocking {
        // The inactive tutorial in the served list must be left out, leaving t1 to t3 in order.
        assertEquals(listOf("t1", "t2", "t3"), TutorialApi.list().map { it.tutorialId })
    }

    @Test
    fun iconPacksDropTheInactiveOne() = runBlocking {
        assertEquals(
            listOf("com.example.iconpack.mono", "com.example.iconpack.candy"),
            IconPackApi.list().map { it.packageName },
        )
    }
}
