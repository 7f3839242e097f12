/*
 * Drives the theme store activity's Compose UI against ThemeServer: dashboard content, the
 * Wallpapers tab, See all pages that load further pages while scrolling, back navigation and the
 * link behind the app card. Data arrives on background threads, so every test first waits for a
 * known text, with ten-second limits. The server is started in init, which runs before the rule
 * property is set up and so before the activity is launched.
 */
package app.torritor

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import app.torritor.stubs.ThemeServer
import app.torritor.ui.theme_app_preferences.ThemeAppPreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The theme store's jobs, through ThemeAppPreferenceActivity against the theme server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThemeStoreTest {
    init {
        // Placed before the rule so the server is running, with its address published, when the
        // activity starts.
        ThemeServer.shared()
    }

    @get:Rule
    val rule = createAndroidComposeRule<ThemeAppPreferenceActivity>()

    /**
     * Polls until some node shows the text and throws after 10 seconds.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun dashboardShowsOurAppsAndHeroThemeCategoriesWithTheirThemes() {
        // Minimal is the first hero category; once it shows, the rest of the dashboard is checked.
        waitForText("Minimal")
        rule.onNodeWithText("Example Backdrops").assertExists()
        // Minimal #1 and #6 are the first and last items of the category's hero row, which the
        // server cuts to six items.
        listOf("Dark", "What's new?", "Minimal #1", "Minimal #6", "Midnight", "Ink", "Coral Reef").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        // the hero list asks for active themes only
        rule.onNodeWithText("Deep Forest").assertDoesNotExist()
        // the loading spinner goes once both hero lists are in
        val spinner = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // The spinner is any node with progress-bar range info; the wait passes once none is left.
        rule.waitUntil(10_000) { rule.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun wallpapersTabShowsHeroWallpaperCategories() {
        waitForText("Minimal")
        // The Wallpapers tab must replace the theme rows, so a theme title from the first tab is
        // gone.
        rule.onNodeWithText("Wallpapers").performClick()
        waitForText("Nature")
        listOf("Feeling blue?", "Abstract", "Green nature #1", "Blue water", "Coral field").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        rule.onNodeWithText("Midnight").assertDoesNotExist()
    }

    @Test
    fun seeAllThemesLoadsEveryPageOfTheCategory() {
        waitForText("Minimal")
        // Index 0 is the first category's See all, that is Minimal.
        rule.onAllNodesWithText("See all")[0].performClick()
        waitForText("Minimal #1")
        // 50 a page: the second page arrives when the grid reaches its end
        scrollToEnd(49)
        // Index 49 is the fiftieth item, the last of the first page.
        rule.onNodeWithText("Minimal #50").assertExists()
        // Index 56 is item 57; scrollToEnd keeps retrying until loading the second page has made
        // that index exist.
        scrollToEnd(56)
        rule.onNodeWithText("Minimal #57").assertExists()
        // Every Minimal page has now been loaded, and none of them includes a retired theme.
        rule.onNodeWithText("Minimal Retired #1").assertDoesNotExist()
    }

    @Test
    fun seeAllWallpapersLoadsEveryPageOfTheCategory() {
        waitForText("Minimal")
        rule.onNodeWithText("Wallpapers").performClick()
        waitForText("Nature")
        rule.onAllNodesWithText("See all")[0].performClick()
        waitForText("Green nature #1")
        // Wallpapers take 100 items on page one, indices 0 to 99, then 30 more up to index 129.
        scrollToEnd(99)
        rule.onNodeWithText("Green nature #100").assertExists()
        scrollToEnd(129)
        rule.onNodeWithText("Green nature #130").assertExists()
    }

    @Test
    fun seeAllOpensCategoriesWhoseBase64CouldHoldASlash() {
        // both names' route arguments hold a '/' in standard Base64
        waitForText("What's new?")
        // This is the third See all, of the What's new? category. The semantics action calls the
        // click handler without touch input, so it works wherever the node is laid out.
        rule.onAllNodesWithText("See all")[2].performSemanticsAction(SemanticsActions.OnClick)
        // The category page is open once no See all remains.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("See all").fetchSemanticsNodes().isEmpty() }
        waitForText("Coral Reef")
        // Back goes through the dispatcher on the UI thread and must return to the dashboard,
        // whose Wallpapers tab shows again.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("Wallpapers")
        rule.onNodeWithText("Wallpapers").performClick()
        waitForText("Feeling blue?")
        // The second wallpaper See all, of the category titled Feeling blue?, the other name whose
        // route argument is checked.
        rule.onAllNodesWithText("See all")[1].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("See all").fetchSemanticsNodes().isEmpty() }
        waitForText("Blue water")
    }

    @Test
    fun ourAppsOpensItsStoreLink() {
        waitForText("Example Backdrops")
        rule.onNodeWithText("Example Backdrops").performClick()
        // Tapping the app card must start an ACTION_VIEW Intent with the app's store page as data.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://store.example/apps/details?id=com.example.backdrops", started.dataString)
    }

    /** Scrolls the category grid to index once that many items are loaded. */
    private fun scrollToEnd(index: Int) =
        rule.waitUntil(10_000) { runCatching { rule.onNode(hasScrollAction()).performScrollToIndex(index) }.isSuccess }
}
