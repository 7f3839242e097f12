/*
 * Sets the device wallpaper from a remote image on a new thread, so the caller returns at once.
 * The image URL is read from the shared selection state only when the thread runs, then sized to
 * the screen and streamed to the wallpaper manager.
 */
package app.torritor.ui.theme_app_preferences

import android.app.WallpaperManager
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import java.net.URL
import kotlin.concurrent.thread

internal class ApplyWallpaperInBackground(
    private val tag: String,
    private val selectedImageUrl: MutableState<String>,
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        try {
            thread {
                try {
                    // The screen size is added as query parameters: for example, .../a.jpg with
                    // 1080 by 2400 becomes .../a.jpg?fit=crop&w=1080&h=2400.
                    val imageUrl =
                        selectedImageUrl.value + "?fit=crop&w=" + screenWidth + "&h=" + screenHeight
                    val webUrl = URL(imageUrl)
                    val wallpaperInputStream = webUrl.openStream()
                    val wallpaperManager = WallpaperManager.getInstance(context)
                    // use closes the network stream after setStream returns, and also when it
                    // throws.
                    wallpaperInputStream.use { wallpaperManager.setStream(it) }
                } catch (exception: Exception) {
                    Log.i(
                        tag,
                        "Apply Image",
                        exception
                    )
                }
            }
        } catch (exception: Exception) {
            // This outer catch only sees errors from starting the thread. Download and wallpaper
            // errors are caught and logged inside the thread.
            Log.i(
                tag,
                "Apply Image",
                exception
            )
        }
    }
}
