/*
 * Shows a full-screen dialog with an image loaded from wallpaperUrl, a close button and one action
 * button that moves through a small state machine kept in assetDialogStatus. Pressing the button
 * at NONE loads an ad and moves to AD_LOADED by itself. A press at AD_LOADED shows the ad, calls
 * onSubmit and ends at ASSET_APPLIED, and a last press dismisses the dialog. The ad steps run in
 * coroutines tied to the dialog. Every path that closes the dialog also resets the status to NONE.
 */
package app.torritor.ui.preferences.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.torritor.views.hasPurchased
import app.torritor.views.loadRewardedAd
import app.torritor.views.showRewardedAd
import coil.compose.AsyncImage
import com.android.launcher3.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The dialog is drawn only while showDialog is true, so it stays open until the caller turns that
 * flag off, for example from onDismiss; the composable itself only calls back.
 */
@Composable
fun AssetDetailDialog(
    context: Context,
    modifier: Modifier = Modifier.fillMaxWidth().fillMaxHeight(),
    wallpaperUrl: String,
    description: String? = null,
    showDialog: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered outside the showDialog branch, so the status outlives the dialog being hidden;
    // the dismiss paths reset it to NONE so a reopened dialog starts at "Get".
    val assetDialogStatus = remember { mutableStateOf(AssetDialogStatus.NONE) }

    if (showDialog) {
        // Remembered only while the dialog shows, so dismissing it cancels a running step and
        // that step can no longer call onSubmit or change the status.
        val scope = rememberCoroutineScope()
        Dialog(
            onDismissRequest = {
                assetDialogStatus.value = AssetDialogStatus.NONE
                onDismiss()
                               },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            // The transparent color lets the Box below supply the background, while the surface
            // still clips its content to the 8 dp rounded shape.
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(8.dp),

                color = Color.Transparent
            ) {
                Box(
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.Center,
                ) {
                    // Fills the width and crops to its bounds, centred by the Box; Coil loads
                    // wallpaperUrl as the model, and description becomes the accessibility text.
                    AsyncImage(
                        model = wallpaperUrl,
                        contentDescription = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )

                    // Pins the close button to the top-start corner over the image; it resets the
                    // status and dismisses just as a back press or outside tap does.
                    Box(modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(horizontal = 8.dp, vertical = 16.dp)) {
                        FilledIconButton(
                            onClick = {
                                assetDialogStatus.value = AssetDialogStatus.NONE
                                onDismiss()
                            },
                            modifier = Modifier.size(32.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_close) ,
                                contentDescription = "Close",
                                tint = MaterialTheme.colorScheme.onBackground
                            )
                        }
                    }

                    Button(
                        onClick = {
                            when (assetDialogStatus.value) {
                                AssetDialogStatus.NONE -> {
                                    // Setting AD_LOADING first makes the label read "Downloading"
                                    // for the whole wait.
                                    scope.launch {
                                        assetDialogStatus.value = AssetDialogStatus.AD_LOADING
                                        try {
                                            loadRewardedAd(context)
                                            // Waits a fixed 3000 ms after the load call returns;
                                            // if loadRewardedAd throws anything but a
                                            // cancellation, this wait is skipped and AD_LOADED is
                                            // set at once.
                                            delay(3000)
                                        } catch (e: CancellationException) {
                                            // The dialog was dismissed, so stop here
                                            throw e
                                        } catch (_: Exception) {
                                            // Ad loading failed, continue
                                        }
                                        // Reached after success and after a swallowed load failure
                                        // alike, so the button moves on either way.
                                        assetDialogStatus.value = AssetDialogStatus.AD_LOADED
                                    }
                                }
                                AssetDialogStatus.AD_LOADED -> {
                                    scope.launch {
                                        // Called whether or not hasPurchased is true; only the
                                        // button label differs between the two cases.
                                        showRewardedAd(context)
                                        assetDialogStatus.value = AssetDialogStatus.AD_SHOWED
                                        delay(1000)
                                        // Runs 1000 ms after showRewardedAd returns, and
                                        // ASSET_APPLIED follows 3000 ms later, 4000 ms in all, so
                                        // "Close" appears only after both waits.
                                        onSubmit()
                                        delay(3000)
                                        assetDialogStatus.value = AssetDialogStatus.ASSET_APPLIED
                                    }
                                }
                                // Calls onDismiss before resetting, so the caller sees the
                                // dismissal first and the next opening starts at NONE.
                                AssetDialogStatus.ASSET_APPLIED -> {
                                    onDismiss()
                                    assetDialogStatus.value = AssetDialogStatus.NONE
                                }
                                else -> {
                                    // Any other status, such as AD_LOADING or AD_SHOWED, is set
                                    // back to NONE.
                                    assetDialogStatus.value = AssetDialogStatus.NONE
                                }
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 72.dp)
                            .width(200.dp)
                    ) {
                        Text(
                            when (assetDialogStatus.value) {
                                AssetDialogStatus.AD_LOADING -> "Downloading"
                                // Reads hasPurchased on each recomposition to choose between
                                // "Apply" and the short-ad wording; the click handling is the same
                                // for both.
                                AssetDialogStatus.AD_LOADED -> { if (!hasPurchased(context)) { "Apply with a Short Ad" } else { "Apply" } }
                                AssetDialogStatus.AD_SHOWED -> "Applying"
                                AssetDialogStatus.ASSET_APPLIED -> "Close"
                                else -> "Get"
                            }
                        )
                    }
                }
            }
        }
    }
}
