package app.torritor.util

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.runtime.Composable
import app.torritor.TorritorLauncher
import java.net.URL
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json

/**
 * The Json that the Retrofit converters decode the theme server's answers with; keys that the
 * models don't know are skipped.
 */
val kotlinxJson = Json { ignoreUnknownKeys = true }

/**
 * The activity behind this context, unwrapping ContextWrappers; null when there is none.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun isIconPackInstalled(context: Context, iconPackPackageName: String): Boolean = try {
    context.packageManager.getPackageInfo(iconPackPackageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Downloads the image at url off the main thread and sets it as the home-screen wallpaper. A
 * failed download is logged and leaves the wallpaper as it was.
 */
fun setHomeScreenWallpaper(context: Context, url: String) {
    thread {
        try {
            URL(url).openStream().use {
                WallpaperManager.getInstance(context).setStream(it, null, true, WallpaperManager.FLAG_SYSTEM)
            }
        } catch (e: Exception) {
            Log.i("setHomeScreenWallpaper", "Apply Image", e)
        }
    }
}

/**
 * Ends the settings' task and starts the launcher's home activity afresh in a new task.
 */
fun restartLauncher(context: Context) {
    context.findActivity()?.finishAffinity()
    context.startActivity(
        Intent(context, TorritorLauncher::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
    )
}

data class AppStore(
    val logoUrl: String,
    val name: String,
    val shortDescription: String,
    val description: String,
    val featureGraphicUrl: String,
    val url: String,
)

/**
 * Wraps screen content; the screens call it around their providers.
 */
@Composable
fun ProvideLifecycleState(content: @Composable () -> Unit) {
    content()
}
