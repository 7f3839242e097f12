/*
 * Checks the launcher's settings screens under Robolectric with Compose test rules, mostly by
 * clicking an entry and reading what it asked the system to start. SettingsTest keeps one
 * PreferenceActivity per test. It scrolls to each entry by its label, clicks it and pops the
 * resulting Intent from the Robolectric shadow of that activity. App-details requests go to
 * LauncherApps instead, so a shadow registered on the class records them. SettingsPagesTest
 * launches PreferenceActivity itself with a route and checks the Compose page it shows, including
 * a value written through PreferenceManager2.
 */
package app.torritor

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Bundle
import android.os.UserHandle
import android.provider.Settings
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.torritor.icons.shape.IconShape
import app.torritor.preferences2.PreferenceManager2
import app.torritor.ui.preferences.PreferenceActivity
import app.torritor.ui.theme_app_preferences.ThemeAppPreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLauncherApps

/** The settings dashboard's entries, through PreferenceActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SettingsTest.RecordingLauncherApps::class])
class SettingsTest {
    /**
     * Launches PreferenceActivity before each test; rule.activity is also the package context the
     * expected ComponentNames are built from.
     */
    @get:Rule
    val rule = createAndroidComposeRule<PreferenceActivity>()

    /**
     * Scrolls the only node carrying the label into view before it is checked or clicked, so
     * entries below the first screen can be reached; the lookup fails if no node or several nodes
     * show that exact text.
     */
    private fun entry(label: String): SemanticsNodeInteraction =
        rule.onNodeWithText(label).performScrollTo()

    /**
     * Pops the oldest Intent the activity started, so each call consumes one and successive clicks
     * are read in order. The shadow gives null when nothing was started; with the non-null return
     * type that fails here instead of at a later property access.
     */
    private fun started(): Intent = shadowOf(rule.activity).nextStartedActivity

    @Test
    fun dashboardListsItsCategories() {
        // Each label is paired with the text shown under it; only the label is scrolled to, and
        // the description is then looked up anywhere in the tree.
        for ((label, description) in listOf(
            "Tutorials" to "Learn how to use the launcher",
            "Icons" to "Icon pack and icon shape",
            "Restart launcher" to "Close and start the launcher again",
            "Subscription" to "Apply themes without ads",
            "About" to "Torritor 1.4",
        )) {
            entry(label)
            // assertExists checks the semantics tree only, so the description must be composed but
            // need not be on screen.
            rule.onNodeWithText(description).assertExists()
        }
    }

    @Test
    fun entriesOpenTheirPagesByRoute() {
        // Every entry here reopens PreferenceActivity with a navigation deep link instead of
        // switching page in place; labels and route names differ, as "Font" goes to fonts and "At
        // a glance" to smartspace.
        for ((label, route) in listOf(
            "Tutorials" to "tutorials", "Widgets" to "widgets", "Icons" to "icons", "Home screen" to "homeScreen",
            "App drawer" to "appDrawer", "Hidden apps" to "hiddenApps", "Folders" to "folders",
            "Notification dots" to "notificationDots", "Colors" to "colors", "Font" to "fonts",
            "Gestures" to "gestures", "At a glance" to "smartspace", "Dock" to "dock",
            "Backup and restore" to "createAndRestoreBackup", "About" to "about",
        )) {
            // Each click must start exactly one activity, which the next line consumes; an entry
            // that started none or two would upset the checks of the entries after it.
            entry(label).performClick()
            val intent = started()
            assertEquals(ComponentName(rule.activity, PreferenceActivity::class.java), intent.component)
            assertEquals("android-app://androidx.navigation/$route", intent.dataString)
        }
        // These three entries do not go through routes: Wallpapers names the theme store activity,
        // while the last two are matched only by their system settings action.
        entry("Wallpapers").performClick()
        assertEquals(ComponentName(rule.activity, ThemeAppPreferenceActivity::class.java), started().component)
        entry("Default launcher").performClick()
        assertEquals(Settings.ACTION_HOME_SETTINGS, started().action)
        entry("System settings").performClick()
        assertEquals(Settings.ACTION_SETTINGS, started().action)
    }

    @Test
    fun restartAsksFirstAndOkStartsTheLauncherAfresh() {
        // The first pass is cancelled: the dialog must close and nothing may have been started.
        entry("Restart launcher").performClick()
        rule.onNodeWithText("Are you sure you want to restart launcher?").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Are you sure you want to restart launcher?").assertDoesNotExist()
        // peek leaves the queue as it is; null proves that neither the clicks on Restart launcher
        // nor Cancel started an activity.
        assertNull(shadowOf(rule.activity).peekNextStartedActivity())

        // Second pass: OK must relaunch the launcher's main activity in a cleared task and finish
        // the settings activity.
        entry("Restart launcher").performClick()
        rule.onNodeWithText("OK").performClick()
        val intent = started()
        assertEquals(ComponentName(rule.activity, TorritorLauncher::class.java), intent.component)
        // flags is a bit set; masking with FLAG_ACTIVITY_CLEAR_TASK gives non-zero only when that
        // bit is on, whatever other flags are set.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun rateUsOpensAppDetailsAndContactWritesAnEmail() {
        // Rate us starts nothing through the activity; it calls
        // LauncherApps.startAppDetailsActivity, which the shadow below records instead of opening
        // a page.
        entry("Rate us").performClick()
        assertEquals(ComponentName(rule.activity, TorritorLauncher::class.java), RecordingLauncherApps.detailsOpened)
        entry("Contact").performClick()
        // Contact must start a SENDTO Intent whose data is a mailto URI, the form that mail apps
        // answer.
        val intent = started()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:support@torritor.example", intent.dataString)
    }

    @Implements(LauncherApps::class)
    class RecordingLauncherApps : ShadowLauncherApps() {
        @Implementation
        override fun startAppDetailsActivity(component: ComponentName, user: UserHandle, sourceBounds: Rect?, opts: Bundle?) {
            detailsOpened = component
        }

        companion object {
            /**
             * Kept in the companion because Robolectric creates the shadow instance; the test
             * reads the last recorded component without a reference to it. It stays null until a
             * details page is requested.
             */
            var detailsOpened: ComponentName? = null
        }
    }
}

/** The pages the settings hold, opened by their deep links as the entries do. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    /**
     * Launches nothing itself: each test starts PreferenceActivity through open, and the rule
     * finds the Compose content of whatever activity is showing.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Application context used to build the launch Intents and to read preferences back after a
     * tap.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /** ActivityScenario starts it in a new task: cleared, so that the deep link opens in place. */
    private fun open(route: String, check: () -> Unit) =
        ActivityScenario.launch<PreferenceActivity>(
            PreferenceActivity.createIntent(context, route).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
        ).use { check() }

    @Test
    fun tutorialsSearchFieldTakesWhatTheUserTypes() {
        // The tutorials page must have exactly one node that accepts text input, and typing into
        // it has to show the same text back.
        open("tutorials") {
            rule.onNode(hasSetTextAction()).performTextInput("icon pack")
            rule.onNode(hasText("icon pack")).assertExists()
        }
    }

    @Test
    fun iconShapePageMarksTheCurrentShapeAndStoresATap() {
        // The icons route lists the shape choices; the selectable nodes are indexed in the order
        // they appear, so after tapping Egg, index 1 must be selected, tying that index to Egg.
        open("icons") {
            listOf("Cupertino", "Egg", "Octagon", "Rounded square", "Sammy").forEach { rule.onNodeWithText(it).assertExists() }
            val radios = rule.onAllNodes(isSelectable())
            // Before any tap the fourth selectable node is the selected one, and Egg is not.
            radios[3].assertIsSelected()
            radios[1].assertIsNotSelected()
            rule.onNodeWithText("Egg").performClick()
            radios[1].assertIsSelected()
            // Only one shape stays selected: the earlier choice loses its mark.
            radios[3].assertIsNotSelected()
            // The tap must also have been written to the iconShape preference, read back here
            // through PreferenceManager2's instance for the application context.
            assertEquals(IconShape.Egg, PreferenceManager2.INSTANCE.get(context).iconShape.get())
        }
    }
}
