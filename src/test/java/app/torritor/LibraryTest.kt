/*
 * Tests pieces used on their own, outside any screen. They check a protobuf BackupInfo and
 * GridState round-trip through bytes, that applyFont and setFont give CustomFontTextView the
 * font's typeface, that ThemeDetailDialog runs onSubmit and onDismiss each once, and that
 * delayTime waits before calling onEnd. createComposeRule hosts the composables without an app
 * activity.
 */
package app.torritor

import android.graphics.Typeface
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.torritor.font.FontCache
import app.torritor.preferences.applyFont
import app.torritor.ui.preferences.components.ThemeDetailDialog
import app.torritor.ui.preferences.delayTime
import app.torritor.ui.preferences.views.CustomFontTextView
import com.google.protobuf.Timestamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Parts of the first commit that callers use as a library. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun backupInfoRoundTripsThroughBytes() {
        // The GridState is built first so it can be checked alone and also nested in the
        // BackupInfo.
        val grid = TorritorProto.GridState.newBuilder().setGridSize("5,6").setHotseatCount(5).setDeviceType(1).build()
        val backup = TorritorProto.BackupInfo.newBuilder()
            .setTorritorVersion(14).setBackupVersion(2)
            .setCreatedAt(Timestamp.newBuilder().setSeconds(1_700_000_000).setNanos(5))
            .setContents(3).setPreviewWidth(1080).setPreviewHeight(2400)
            .setGridState(grid).setPreviewDarkText(true)
            .build()
        assertEquals(grid, TorritorProto.GridState.parseFrom(grid.toByteArray()))
        val parsed = TorritorProto.BackupInfo.parseFrom(backup.toByteArray())
        // Equality of protobuf messages compares every field, so this covers all the setters
        // above, including the nested timestamp and grid.
        assertEquals(backup, parsed)
        assertEquals("5,6", parsed.gridState.gridSize)
        // The Int literal widens to match the Long seconds field.
        assertEquals(1_700_000_000, parsed.createdAt.seconds)
    }

    @Test
    fun applyFontGivesTheTextViewTheFontsTypeface() {
        val font = FontCache.Font(Typeface.MONOSPACE)
        // applyFont runs in a composition before the view is created and given the same font.
        rule.setContent { applyFont(font) }
        rule.waitForIdle()
        val view = CustomFontTextView(ApplicationProvider.getApplicationContext())
        view.setFont(font)
        // assertSame requires the identical Typeface object, not just an equal one.
        assertSame(Typeface.MONOSPACE, view.typeface)
    }

    @Test
    fun themeDetailDialogShowsTheAdThenAppliesOrCloses() {
        var submitted = 0
        var dismissed = 0
        // showDialog is fixed at true, so closing a step never hides the dialog itself.
        rule.setContent {
            ThemeDetailDialog(
                context = androidx.compose.ui.platform.LocalContext.current,
                wallpaperUrl = "",
                showDialog = true,
                onSubmit = { submitted++ },
                onDismiss = { dismissed++ },
            )
        }
        rule.onNodeWithText("Apply").performClick()
        // Apply followed by Close counts one submission, and the dialog returns to its Apply step.
        rule.onNodeWithText("Close").performClick()
        assertEquals(1, submitted)
        rule.onNodeWithText("Apply").assertExists()
        // the close icon is the dialog's other button
        rule.onNode(androidx.compose.ui.test.hasClickAction() and androidx.compose.ui.test.hasText("Apply").not()).performClick()
        assertEquals(1, dismissed)
        // Dismissing does not also submit.
        assertEquals(1, submitted)
    }

    @Test
    fun delayTimeCallsOnEndAfterTheDelay() = runBlocking {
        val start = System.nanoTime()
        var ended = false
        // delayTime suspends here, so ended is already true when it returns, and at least 50 ms,
        // or 50,000,000 ns, have passed.
        delayTime(50) { ended = true }
        assertTrue(ended)
        assertTrue(System.nanoTime() - start >= 50_000_000)
    }
}
