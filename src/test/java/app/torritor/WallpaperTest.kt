/*
 * Applies wallpapers from the theme store and checks the result on Robolectric's shadow
 * WallpaperManager, whose system bitmap stays null until something is set. A wallpaper is applied
 * by clicking it, then Get, then the apply button that appears after the download. The tests also
 * dismiss the dialog before applying, close it while it downloads and point the download at an
 * image the server does not have. The server is started in a field initializer, before the rule
 * launches the activity.
 */
package app.torritor

import android.app.Application
import android.app.WallpaperManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.torritor.stubs.ThemeServer
import app.torritor.ui.theme_app_preferences.ThemeAppPreferenceActivity
import app.torritor.util.setHomeScreenWallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Setting a wallpaper from the store, checked on what WallpaperManager holds afterwards. */
@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val server = ThemeServer.shared()

    @get:Rule
    val rule = createAndroidComposeRule<ThemeAppPreferenceActivity>()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Waits up to 15 seconds for a node showing the text and throws if none appears.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The bitmap stored for the home screen under FLAG_SYSTEM; null means no wallpaper has been
     * set in this test.
     */
    private fun systemWallpaper() = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM)

    /**
     * The Wallpapers tab can only be reached once the dashboard has loaded, and its content is
     * ready once Nature appears.
     */
    private fun openWallpapersTab() {
        waitForText("Minimal")
        rule.onNodeWithText("Wallpapers").performClick()
        waitForText("Nature")
    }

    private fun walkDialogToApply(wallpaper: String) {
        // Opens the dialog through the click action of the wallpaper's tile, after which Get
        // starts the download.
        rule.onNodeWithText(wallpaper).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Get").performClick()
        // The apply button only appears once the image has been fetched.
        waitForText("Apply with a Short Ad")
        rule.onNodeWithText("Apply with a Short Ad").performClick()
    }

    @Test
    fun dashboardWallpaperIsDownloadedAndSet() {
        openWallpapersTab()
        walkDialogToApply("Blue water")
        // The wallpaper is set in the background, so the test polls; 64 is the width the test
        // expects of the served image.
        rule.waitUntil(10_000) { systemWallpaper() != null }
        assertEquals(64, systemWallpaper()!!.width)
        // The dialog ends on Close once the wallpaper is set.
        waitForText("Close")
    }

    @Test
    fun categoryWallpaperIsAppliedInTheBackgroundAndDismissSetsNothing() {
        openWallpapersTab()
        rule.onAllNodesWithText("See all")[0].performClick()
        // No See all left means the category page has replaced the dashboard.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("See all").fetchSemanticsNodes().isEmpty() }
        waitForText("Green nature #1")
        rule.onNodeWithText("Green nature #1").performClick()
        // Closing the freshly opened dialog before Get must dismiss it and set nothing.
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("Get").assertDoesNotExist()
        assertNull(systemWallpaper())

        // The same wallpaper then goes through the whole dialog from the category page.
        walkDialogToApply("Green nature #1")
        rule.waitUntil(10_000) { systemWallpaper() != null }
        assertEquals(64, systemWallpaper()!!.width)
    }

    @Test
    fun closingTheDialogWhileItLoadsReopensItAtGet() {
        openWallpapersTab()
        rule.onNodeWithText("Blue water").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Get").performClick()
        // The dialog is closed while Downloading is shown, and then the same wallpaper is
        // reopened.
        rule.onNodeWithText("Downloading").assertExists()
        rule.onNodeWithContentDescription("Close").performClick()
        // Advances the Compose test clock by 5 seconds so pending delays run; the reopened dialog
        // must start again at Get rather than keep the interrupted download.
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("Blue water").performSemanticsAction(SemanticsActions.OnClick)
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNodeWithText("Get").assertExists()
    }

    @Test
    fun unreachableImageLeavesTheWallpaperAndTheScreen() {
        // Calls the helper directly with an image name the server answers with 404, then gives its
        // background work 500 ms and waits for idle.
        setHomeScreenWallpaper(context, server.baseUrl + "/images/missing.png")
        Thread.sleep(500)
        rule.waitForIdle()
        // The failed download leaves the wallpaper unset, and the store still shows its Wallpapers
        // tab afterwards.
        assertNull(systemWallpaper())
        openWallpapersTab()
        rule.onNodeWithText("Feeling blue?").assertExists()
    }
}
