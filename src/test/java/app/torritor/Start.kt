/*
 * Opens one activity under Robolectric on a 411 by 891 dp screen with native graphics, waits for a
 * given text, prints every text in its semantics tree and saves the window as a PNG. The system
 * properties activity and wait choose the activity and the awaited text. Only "PreferenceActivity"
 * selects the settings; any other value opens the theme store. The ThemeServer is started in a
 * field initializer, which runs before the rule launches the activity, and its address is printed.
 */
package app.torritor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import app.torritor.stubs.ThemeServer
import app.torritor.ui.preferences.PreferenceActivity
import app.torritor.ui.theme_app_preferences.ThemeAppPreferenceActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the theme server stand-in, opens the activity named by
 * -Dactivity under Robolectric, waits for the text -Dwait, prints the screen's texts and writes
 * target/screenshots/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    private val server = ThemeServer.shared()
    /**
     * Defaults to the theme store when -Dactivity is not given.
     */
    private val activity = System.getProperty("activity", "ThemeAppPreferenceActivity")
    private val activityClass: Class<out ComponentActivity> =
        if (activity == "PreferenceActivity") PreferenceActivity::class.java else ThemeAppPreferenceActivity::class.java

    @get:Rule
    val rule = createAndroidComposeRule(activityClass)

    @Test
    fun start() {
        // The default text to wait for is "Settings" for the settings activity and "Minimal", a
        // category loaded from the server, for the store.
        val wait = System.getProperty("wait", if (activity == "PreferenceActivity") "Settings" else "Minimal")
        println("Theme server stand-in at ${server.baseUrl}")
        // Polls for up to 20 seconds and throws if the text never appears, so the run fails
        // instead of saving an unfinished screen.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(wait).fetchSemanticsNodes().isNotEmpty() }
        // images arrive from the server on OkHttp's threads: give them time to load and draw
        repeat(10) {
            // Ten rounds of 200 ms, about two seconds, each followed by waitForIdle so that
            // recompositions caused by loaded images settle before the capture.
            Thread.sleep(200)
            rule.waitForIdle()
        }
        // Walks the unmerged tree level by level: generateSequence yields each depth's nodes until
        // a level has no children, where ifEmpty returns null and ends it. Nodes without a Text
        // property are skipped, and a node with several texts is printed once, joined with commas.
        val texts = rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
                .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toList()
        }
        println("Texts on the screen of $activity:")
        texts.forEach { println("  $it") }
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's current size, set by the w411dp-h891dp qualifier, and
        // is drawn on the UI thread because views are drawn there.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // The path is relative to the working directory; mkdirs creates target/screenshots when it
        // is missing, and a later run overwrites the file of the same activity.
        val file = File("target/screenshots", "$activity.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
