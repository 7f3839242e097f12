/*
 * Robolectric Compose tests that drive ThemeAppPreferenceActivity against a theme server started
 * in init. They open a theme's dialog, go through its apply steps, and then check the values
 * written to PreferenceManager and PreferenceManager2, the device profile's grid, and the system
 * wallpaper bitmap. Whether an icon pack is installed in the shadow package manager decides the
 * path: with one, apply writes at once; without one, the three-step instructions appear. One test
 * calls applyTheme directly with a malformed grid, and the last checks the parsing rules of
 * IconShape and ColorOption.
 */
package app.torritor

import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import app.torritor.icons.shape.IconShape
import app.torritor.models.LauncherDockInfo
import app.torritor.models.LauncherHomeScreenInfo
import app.torritor.models.ThemeInfo
import app.torritor.preferences.PreferenceManager
import app.torritor.preferences.applyTheme
import app.torritor.preferences2.PreferenceManager2
import app.torritor.stubs.ThemeServer
import app.torritor.theme.color.ColorMode
import app.torritor.theme.color.ColorOption
import app.torritor.ui.theme_app_preferences.ThemeAppPreferenceActivity
import com.android.launcher3.LauncherAppState
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Applying a theme from the store: the dialog's steps, the preferences, the grid and the wallpaper. */
@RunWith(RobolectricTestRunner::class)
class ApplyThemeTest {
    /**
     * Init blocks and property initialisers run in declaration order, so the server exists before
     * the rule below is created and the activity is launched.
     */
    init {
        ThemeServer.shared()
    }

    @get:Rule
    val rule = createAndroidComposeRule<ThemeAppPreferenceActivity>()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both are getters, so each access looks the instance up for the context instead of holding
     * one from construction.
     */
    private val prefs get() = PreferenceManager.INSTANCE.get(context)
    private val prefs2 get() = PreferenceManager2.INSTANCE.get(context)

    /**
     * A PackageInfo with only the package name is enough for getPackageInfo, and so
     * isIconPackInstalled, to find the pack.
     */
    private fun installIconPack(name: String) =
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = name })

    /**
     * This polls for up to 15 s until at least one node has exactly this text; otherwise waitUntil
     * throws and fails the test.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Opens a theme's dialog on the dashboard and walks its button to the apply step. */
    private fun openAndApply(theme: String, applyLabel: String = "Apply with a Short Ad") {
        waitForText(theme)
        // the card may lie beyond the carousel's edge: click it through its semantics
        rule.onNodeWithText(theme).performSemanticsAction(SemanticsActions.OnClick)
        // Get moves the dialog to its apply step. The label differs by purchase state: unpaid
        // users see the ad label, and a stored purchase shows plain Apply, as
        // paidUserIsOfferedApplyWithoutAnAd shows.
        rule.onNodeWithText("Get").performClick()
        waitForText(applyLabel)
        rule.onNodeWithText(applyLabel).performClick()
    }

    /**
     * This is null until a bitmap has been set for FLAG_SYSTEM, which is why the tests poll it.
     */
    private fun systemWallpaper() = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM)

    @Test
    fun applyWithIconPackInstalledWritesEveryPreferenceTheGridAndTheWallpaper() {
        // With the pack present, apply writes everything at once and skips the instruction steps.
        installIconPack("com.example.iconpack.neon")
        openAndApply("Midnight")
        waitForText("Close")
        assertEquals("com.example.iconpack.neon", prefs.iconPackPackage.get())
        assertEquals(IconShape.Octagon, prefs2.iconShape.get())
        assertTrue(prefs.themedIcons.get())
        assertTrue(prefs.drawerThemedIcons.get())
        assertTrue(prefs.wrapAdaptiveIcons.get())
        assertEquals(0.1f, prefs.coloredBackgroundLightness.get())
        assertEquals("dark", prefs.launcherTheme.get())
        // The hex literal is beyond Int range, so it is a Long. toInt keeps its low 32 bits, which
        // gives a negative Int that still carries the 0xCC alpha byte.
        assertEquals(ColorOption.CustomColor(0xCC1A1F3A.toInt()), prefs2.accentColor.get())
        assertEquals(ColorOption.CustomColor(0xFFFF5252.toInt()), prefs2.notificationDotColor.get())
        assertEquals(ColorMode.LIGHT, prefs2.workspaceTextColor.get())
        assertEquals(5, prefs.workspaceColumns.get())
        assertEquals(6, prefs.workspaceRows.get())
        assertEquals(0.9f, prefs2.homeIconSizeFactor.get())
        assertEquals(0.9f, prefs2.homeIconLabelSizeFactor.get())
        assertEquals(5, prefs.hotseatColumns.get())
        assertEquals(0.85f, prefs.drawerOpacity.get())
        assertEquals(5, prefs2.drawerColumns.get())
        assertEquals(0.9f, prefs2.drawerCellHeightFactor.get())
        assertEquals(0.9f, prefs2.drawerIconSizeFactor.get())
        assertEquals(0.9f, prefs2.drawerIconLabelSizeFactor.get())
        assertEquals(10, prefs2.maxSearchResultCount.get())
        assertEquals(0.7f, prefs2.folderPreviewBackgroundOpacity.get())
        assertEquals(4, prefs2.folderColumns.get())
        assertEquals(5, prefs.folderRows.get())
        // the device profile re-read the grid
        val idp = LauncherAppState.getIDP(context)
        assertEquals(5, idp.numColumns)
        assertEquals(6, idp.numRows)
        // the wallpaper comes from the stand-in on a background thread
        rule.waitUntil(10_000) { systemWallpaper() != null }
        // A width of 64 shows that the downloaded image itself was decoded into the wallpaper.
        assertEquals(64, systemWallpaper()!!.width)
        rule.onNodeWithText("Close").performClick()
        rule.onNodeWithText("Close").assertDoesNotExist()
    }

    @Test
    fun applyWithoutIconPackOpensTheInstructions() {
        // No pack is installed, so the dialog shows the three instruction steps.
        openAndApply("Midnight")
        waitForText("Step 1: Download icon pack")
        rule.onNodeWithText("Step 1: Download icon pack").performClick()
        // nextStartedActivity removes the latest started intent from the shadow's queue. Taking it
        // here means the later check sees only the pack's launch.
        val browser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/iconpacks/neon", browser.dataString)

        rule.onNodeWithText("Step 2: Verify icon pack was installed successfully").performClick()
        // With the pack missing, step 2 only shows this toast.
        assertEquals("Please download icon pack", ShadowToast.getTextOfLatestToast())

        // step 3 applies nothing while the pack is missing
        rule.onNodeWithText("Apply").performClick()
        assertEquals("", prefs.iconPackPackage.get())

        // once installed, step 2 launches the pack and step 3 applies the theme
        installIconPack("com.example.iconpack.neon")
        // Step 2 starts the pack's launcher activity. Registering an activity with a MAIN/LAUNCHER
        // filter gives the shadow package manager something to resolve for the package.
        val launcher = ComponentName("com.example.iconpack.neon", "com.example.iconpack.neon.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
        rule.onNodeWithText("Step 2: Verify icon pack was installed successfully").performClick()
        assertEquals("com.example.iconpack.neon", shadowOf(rule.activity).nextStartedActivity.`package`)
        rule.onNodeWithText("Apply").performClick()
        // This polls for up to 10 s for the write instead of asserting right after the click.
        rule.waitUntil(10_000) { prefs.iconPackPackage.get() == "com.example.iconpack.neon" }
        // After applying, the instructions dialog is gone.
        rule.onNodeWithText("Step 1: Download icon pack").assertDoesNotExist()
    }

    @Test
    fun instructionsCloseButtonDismissesWithoutApplying() {
        openAndApply("Midnight")
        waitForText("Step 1: Download icon pack")
        // the dialog's only button without a text or a description is its close icon
        val unlabelled = SemanticsMatcher("unlabelled") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        // The ancestor check limits the search to the dialog. onNode fails when more than one node
        // matches, so the click also asserts that only one such button exists.
        rule.onNode(hasClickAction() and hasAnyAncestor(isDialog()) and unlabelled).performClick()
        rule.onNodeWithText("Step 1: Download icon pack").assertDoesNotExist()
        assertEquals("", prefs.iconPackPackage.get())
    }

    @Test
    fun unknownIconShapeLeavesTheShapeAndAppliesTheRest() {
        installIconPack("com.example.iconpack.mono")
        // Starting from a shape different from the theme's lets the unchanged value show that the
        // unknown shape string was skipped. IconShape.fromString returns null for unknown names,
        // as gridShapeAndColourRules checks with "blob".
        prefs2.iconShape.set(IconShape.Sammy)
        openAndApply("Ink")
        rule.waitUntil(10_000) { prefs.iconPackPackage.get() == "com.example.iconpack.mono" }
        assertEquals(IconShape.Sammy, prefs2.iconShape.get())
        // The grid and both colours are still written even though the shape was not.
        assertEquals(4, prefs.workspaceColumns.get())
        assertEquals(ColorOption.SystemAccent, prefs2.accentColor.get())
        assertEquals(ColorOption.WallpaperPrimary, prefs2.notificationDotColor.get())
    }

    @Test
    fun paidUserIsOfferedApplyWithoutAnAd() {
        // This writes the flag into the activity's own preferences under the has_user_purchased
        // key, which is where hasPurchased reads it.
        rule.activity.getPreferences(Context.MODE_PRIVATE).edit()
            .putBoolean(context.getString(R.string.has_user_purchased), true).commit()
        openAndApply("Coral Reef", applyLabel = "Apply")
        // With no pack installed, the paid path reaches the same instruction step as the ad path.
        waitForText("Step 1: Download icon pack")
    }

    @Test
    fun applyFromAThemeCategoryScreen() {
        installIconPack("com.example.iconpack.mono")
        waitForText("Minimal")
        // This opens the first category's screen, where the test expects a theme named "Minimal
        // #2".
        rule.onAllNodesWithText("See all")[0].performClick()
        waitForText("Minimal #2")
        rule.onNodeWithText("Minimal #2").performClick()
        rule.onNodeWithText("Get").performClick()
        waitForText("Apply with a Short Ad")
        rule.onNodeWithText("Apply with a Short Ad").performClick()
        rule.waitUntil(10_000) { prefs.iconPackPackage.get() == "com.example.iconpack.mono" }
        assertEquals(IconShape.RoundedSquare, prefs2.iconShape.get())
        assertEquals(ColorMode.DARK, prefs2.workspaceTextColor.get())
        rule.waitUntil(10_000) { systemWallpaper() != null }
    }

    @Test
    fun malformedGridAndMissingWallpaperLeaveTheRestApplied() {
        // This collects exceptions that escape any thread, including the wallpaper thread started
        // by setHomeScreenWallpaper.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // The default handler is replaced only for this test and restored in finally, so later
        // tests keep the original.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Only the grid, the dock and thumbUrl are set. "5" is the malformed grid, and
            // dockIcons = 3 is the value checked to be applied despite it.
            val theme = ThemeInfo(
                thumbUrl = "thumb",
                launcherHomeScreen = LauncherHomeScreenInfo(homeScreenGrid = "5"),
                launcherDock = LauncherDockInfo(dockIcons = 3),
            )
            // applyTheme is composable, so it runs by being set as the activity's content on the
            // UI thread.
            rule.runOnUiThread { rule.activity.setContent { applyTheme(theme) } }
            rule.waitForIdle()
            assertEquals(3, prefs.hotseatColumns.get())
            // the wallpaper's download thread meets an empty URL
            Thread.sleep(500)
            // Comparing against an empty list makes a failure print the collected throwables.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun gridShapeAndColourRules() {
        assertNull(IconShape.fromString("blob", context))
        // Every shape round-trips: fromString of its own toString gives the same entry.
        IconShape.entries.forEach { assertEquals(it, IconShape.fromString(it.toString(), context)) }
        assertEquals(ColorOption.Default, ColorOption.fromString("default"))
        // Text that cannot be parsed falls back to Default instead of throwing.
        assertEquals(ColorOption.Default, ColorOption.fromString("not a colour"))
        // Six hex digits give an opaque colour: "#708090" becomes 0xFF708090.
        assertEquals(ColorOption.CustomColor(0xFF708090.toInt()), ColorOption.fromString("#708090"))
        val colour = ColorOption.fromString("#80000000")
        // A colour with its own alpha round-trips through toString and fromString.
        assertEquals(colour, ColorOption.fromString(colour.toString()))
        assertFalse(colour == ColorOption.SystemAccent)
    }
}
