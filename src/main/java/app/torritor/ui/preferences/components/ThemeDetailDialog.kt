/*
 * Shows a full-window dialog that previews a wallpaper image and has a two-step main button. The
 * first press calls showRewardedAd and sets a remembered adShown flag. The second press clears the
 * flag and calls onSubmit. Back press, a tap outside the dialog, or the top-left close button call
 * onDismiss, and that close button is only shown while adShown is false.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.torritor.views.loadRewardedAd
import app.torritor.views.showRewardedAd
import coil.compose.AsyncImage

/**
 * One top-level lambda instance that draws a 16 dp close icon, so passing it as a slot never
 * creates a new lambda on recomposition.
 */
internal val themeDetailDialogCloseIcon: @Composable() () -> Unit = { Icon(imageVector = Icons.Filled.Close, modifier = Modifier.size(16.dp), contentDescription = "Close") }

/**
 * The default modifier fills the whole dialog window, and context is passed unchanged to both ad
 * functions.
 */
@Composable
fun ThemeDetailDialog(
    context: Context,
    modifier: Modifier = Modifier.fillMaxWidth().fillMaxHeight(),
    wallpaperUrl: String,
    description: String? = null,
    showDialog: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Becomes true once the rewarded ad has been shown; the next button press then applies the theme
    val adShown = remember { mutableStateOf(false) }
    // This runs during composition before showDialog is checked, so loadRewardedAd is called even
    // while the dialog is hidden.
    loadRewardedAd(context)

    if (showDialog) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(8.dp),
                color = Color.Transparent,
            ) {
                Box(
                    modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    contentAlignment = Alignment.Center,
                ) {
                    AsyncImage(
                        model = wallpaperUrl,
                        contentDescription = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )

                    if (!adShown.value) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(vertical = 16.dp, horizontal = 8.dp),
                        ) {
                            FilledIconButton(
                                onClick = remember(adShown, onDismiss) {
                                    {
                                        adShown.value = false
                                        onDismiss()
                                    }
                                },
                                modifier = Modifier.size(24.dp),
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                )
                            }
                        }
                    }

                    Button(
                        onClick = {
                            if (adShown.value) {
                                adShown.value = false
                                onSubmit()
                            } else {
                                showRewardedAd(context)
                                adShown.value = true
                                // A new load is requested right after each show call.
                                loadRewardedAd(context)
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 72.dp)
                            .width(200.dp),
                    ) {
                        Text(text = if (adShown.value) "Close" else "Apply")
                    }
                }
            }
        }
    }
}
