/*
 * Builds the launcher's settings dashboard as a Compose screen: a PreferenceLayout holding one
 * PreferenceCategory entry per settings area, plus three modal dialogs for donations,
 * subscriptions and restart confirmation. Each dialog is driven by a remembered boolean state. A
 * click sets its flag to true, the next recomposition sees the flag and composes the dialog, and
 * every dismiss or cancel path sets the flag back to false. The dashboard also sets up billing for
 * subscriptions before any dialog opens. Two top-level helpers follow: a suspend wrapper that runs
 * a callback after a delay, and a function that opens the system app-details page for the launcher
 * component.
 */
package app.torritor.ui.preferences

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import app.torritor.TorritorLauncher
import app.torritor.ui.preferences.components.PreferenceCategory
import app.torritor.ui.preferences.components.PreferenceGroup
import app.torritor.ui.preferences.components.PreferenceLayout
import app.torritor.util.DonationUtils
import app.torritor.util.SubscriptionUtils
import app.torritor.util.findActivity
import app.torritor.util.restartLauncher
import app.torritor.views.hasPurchased
import com.android.launcher3.R
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.delay

/**
 * The opt-in is needed for the content-lambda AlertDialog overload used by the restart
 * confirmation, which Material 3 marks as experimental. The function reads LocalContext, so it
 * must be composed inside a host that provides an Activity.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferencesDashboard() {
    // ---------------------------------------------------
    // Contexts
    // ---------------------------------------------------
    val context = LocalContext.current

    // ---------------------------------------------------
    // Booleans
    // ---------------------------------------------------
    val shouldShowConfirmRestartLauncherDialog = remember { mutableStateOf(false) }
    // The three dialog flags are remembered MutableStates, so they survive recomposition and any
    // write to one of them recomposes this function. Each flag starts false, so no dialog is shown
    // on first display.
    val shouldShowDonationDialog = remember { mutableStateOf(false) }
    val shouldShowSubscriptionDialog = remember { mutableStateOf(false) }

    // ---------------------------------------------------
    // Utils
    // ---------------------------------------------------
    val subscriptionUtils = SubscriptionUtils(context.findActivity() as Activity)
    // The subscription dialog reads products from this same instance, so billingSetup is called
    // here before that dialog can be opened. The cast to Activity throws rather than continuing if
    // findActivity's result is not an Activity.
    subscriptionUtils.billingSetup()

    // Writes the Mobile Ads SDK version string to logcat at debug level under the
    // PreferencesDashboard tag.
    Log.d("PreferencesDashboard", "Google Mobile Ads SDK Version: ${MobileAds.getVersion()}")

    PreferenceLayout(
        verticalArrangement = Arrangement.Top,
        label = stringResource(R.string.settings),
        backArrowVisible = false
    ) {
        // Most entries pass a function reference that takes no arguments together with a route
        // string. Entries that need the Context or local dialog state pass a lambda instead.
        PreferenceCategory(
            label = stringResource(R.string.tutorial_label),
            description = stringResource(R.string.tutorial_description),
            icon = R.drawable.ic_outline_book_24,
            route = "tutorials",
            onClick = ::openTutorials
        )

        PreferenceCategory(
            label = stringResource(R.string.wallpaper_label),
            description = stringResource(R.string.wallpaper_description),
            icon = R.drawable.ic_wallpaper,
            route = "wallpapers",
            onClick = ::openWallpapers
        )

        PreferenceCategory(
            label = stringResource(R.string.widget_label),
            description = stringResource(R.string.widget_description),
            icon = R.drawable.ic_outline_widgets_24,
            route = "widgets",
            onClick = ::openWidgets
        )

        PreferenceCategory(
            label = stringResource(R.string.icons),
            description = stringResource(R.string.icons_description),
            icon = R.drawable.ic_outline_insert_emoticon_24,
            route = "icons",
            onClick = ::openIcons
        )

        PreferenceCategory(
            label = stringResource(R.string.home_screen_label),
            description = stringResource(R.string.home_screen_description),
            icon = R.drawable.ic_quickstep,
            route = "homeScreen",
            onClick = ::openHomeScreen
        )

        PreferenceCategory(
            label = stringResource(R.string.app_drawer_label),
            description = stringResource(R.string.app_drawer_description),
            icon = R.drawable.ic_app_drawer,
            route = "appDrawer",
            onClick = ::openAppDrawer
        )

        PreferenceCategory(
            label = stringResource(R.string.hidden_apps_label),
            description = stringResource(R.string.hidden_apps_description),
            icon = R.drawable.ic_baseline_hide_source_24,
            route = "hiddenApps",
            onClick = ::openHiddenApps
        )

        PreferenceCategory(
            label = stringResource(R.string.folders_label),
            description = stringResource(R.string.folders_description),
            icon = R.drawable.ic_folder,
            route = "folders",
            onClick = ::openFolders
        )

        PreferenceCategory(
            label = stringResource(R.string.notification_dots),
            description = stringResource(R.string.notification_dots_description),
            icon = R.drawable.ic_baseline_adjust_24,
            route = "notificationDots",
            onClick = ::openNotificationDots
        )

        PreferenceCategory(
            label = stringResource(R.string.colors),
            description = stringResource(R.string.colors_description),
            icon = R.drawable.outline_color_lens_24,
            route = "colors",
            onClick = ::openColors
        )

        PreferenceCategory(
            label = stringResource(R.string.font_label),
            description = stringResource(R.string.font_description),
            icon = R.drawable.ic_outline_font_download_24,
            route = "fonts",
            onClick = ::openFonts
        )

        PreferenceCategory(
            label = stringResource(R.string.gestures_label),
            description = stringResource(R.string.gestures_description),
            icon = R.drawable.ic_gestures,
            route = "gestures",
            onClick = ::openGestures
        )

        PreferenceCategory(
            label = stringResource(R.string.smartspace_widget),
            description = stringResource(R.string.smartspace_widget_description),
            icon = R.drawable.ic_smartspace,
            route = "smartspace",
            onClick = ::openSmartspace
        )

        PreferenceCategory(
            label = stringResource(R.string.dock_label),
            description = stringResource(R.string.dock_description),
            icon = R.drawable.ic_outline_dock_24,
            route = "dock",
            onClick = ::openDock
        )

        // A lambda is used here instead of a function reference because setDefaultLauncher needs
        // the Context captured from LocalContext.
        PreferenceCategory(
            label = stringResource(R.string.default_launcher_label),
            description = stringResource(R.string.set_default_launcher_tip),
            icon = R.drawable.ic_home_screen,
            route = "",
            onClick = { setDefaultLauncher(context) }
        )

        PreferenceCategory(
            label = stringResource(R.string.system_settings),
            description = stringResource(R.string.system_settings_description),
            icon = R.drawable.ic_outline_settings_24,
            route = "system_settings",
            onClick = ::openSystemSettings
        )

        PreferenceCategory(
            label = stringResource(R.string.create_and_restore_backup),
            description = stringResource(R.string.create_and_restore_backup_description),
            icon = R.drawable.ic_baseline_settings_backup_restore_24,
            route = "createAndRestoreBackup",
            onClick = ::openBackupAndRestore
        )

        // Wrapping the lambda in remember, keyed on the state object, keeps the same lambda
        // instance across recompositions. The state itself is remembered, so the lambda is rebuilt
        // only if that state object changes.
        PreferenceCategory(
            label = stringResource(R.string.debug_restart_launcher),
            description = stringResource(R.string.debug_restart_launcher_description),
            icon = R.drawable.ic_baseline_restart_alt_24,
            route = "",
            onClick = remember(shouldShowConfirmRestartLauncherDialog) {
                { shouldShowConfirmRestartLauncherDialog.value = true }
            }
        )

        PreferenceCategory(
            label = stringResource(R.string.donation_label),
            description = stringResource(R.string.donation_description),
            icon = R.drawable.ic_outline_attach_money_24,
            route = "",
            onClick = remember(shouldShowDonationDialog) {
                { shouldShowDonationDialog.value = true }
            }
        )

        // hasPurchased is checked on every recomposition of the dashboard. The subscription entry
        // is composed only while it returns false, so after a purchase the entry disappears on the
        // next recomposition. An already open subscription dialog is still controlled only by its
        // own flag.
        if (!hasPurchased(context)) {
            PreferenceCategory(
                label = stringResource(R.string.subscription_label),
                description = stringResource(R.string.subscription_description),
                icon = R.drawable.ic_outline_attach_money_24,
                route = "",
                onClick = remember(shouldShowSubscriptionDialog) {
                    { shouldShowSubscriptionDialog.value = true }
                }
            )
        }

        PreferenceCategory(
            label = stringResource(R.string.rating_us),
            description = stringResource(R.string.rating_us_description),
            icon = R.drawable.ic_outline_star_half_24,
            route = "",
            onClick = { openAppInfo(context) }
        )

        PreferenceCategory(
            label = stringResource(R.string.contact),
            description = stringResource(R.string.contact_description),
            icon = R.drawable.ic_outline_support_agent_24,
            route = "",
            onClick = { context.sendEmail() }
        )

        // The description is built with context.getString plus the literal " 1.4". Unlike
        // stringResource, getString does not take part in Compose resource reading.
        PreferenceCategory(
            label = stringResource(R.string.about_label),
            description = context.getString(R.string.derived_app_name) + " 1.4",
            icon = R.drawable.ic_about,
            route = "about",
            onClick = ::openAbout
        )
    
        PreferenceGroup(heading = stringResource(R.string.app_label)) {
        }
    }

    // The donation dialog exists in the composition only while its flag is true. Setting the flag
    // to false removes the whole block, including the DonationUtils created inside it.
    if (shouldShowDonationDialog.value) {
        // A DonationUtils is built and billingSetup is called each time this block composes. The
        // same hard Activity cast applies as for subscriptions.
        val donationUtils = DonationUtils(context.findActivity() as Activity)
        donationUtils.billingSetup()

        // Until the products flow emits, the state holds the empty initial list, so the LazyColumn
        // below composes no product rows. Each emission replaces the list and recomposes the
        // dialog.
        val donationProducts = donationUtils.products.collectAsState(initial = emptyList())
        val onDismiss: () -> Unit = remember(shouldShowDonationDialog) {
            { shouldShowDonationDialog.value = false }
        }
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties()
        ) {
            // Modifier order matters here. Clip comes first, so the 32dp rounded corners cut the
            // whole box. The background comes after padding and width, so it fills only the inner
            // 300dp while the outer 8dp ring stays transparent. For example, the Column measures 8
            // + 300 + 8 = 316dp wide, and only the middle 300dp is painted.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(32.dp))
                    .padding(8.dp)
                    .width(300.dp)
                    .wrapContentHeight()
                    .background(color = MaterialTheme.colorScheme.background)
            ) {
                Row(
                    modifier = Modifier
                        .padding(24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.donation_label),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // DonationProductsContent returns the LazyListScope block for the list. It
                // receives the collected products, the visibility flag and the DonationUtils, so
                // list items have access to both billing and the dialog state.
                LazyColumn(content = DonationProductsContent(donationProducts, shouldShowDonationDialog, donationUtils))
                Row(
                    modifier = Modifier
                        .padding(24.dp)
                        .align(Alignment.End),
                ) {
                    // The Cancel button and onDismissRequest (back press or outside tap) both set
                    // the same flag to false. Either path closes the dialog on the next
                    // recomposition.
                    val onClick: () -> Unit = remember(shouldShowDonationDialog) {
                        { shouldShowDonationDialog.value = false }
                    }
                    Button(
                        onClick = onClick
                    ) {
                        Text(
                            text = context.getString(R.string.action_cancel),
                        )
                    }
                }
            }
        }
    }

    // This block mirrors the donation dialog but reuses the dashboard-level subscriptionUtils
    // instead of building a new helper. Products collected here therefore come from the instance
    // whose billingSetup ran at the top of the function.
    if (shouldShowSubscriptionDialog.value) {
        // As with donations, the list starts empty and fills as the products flow emits.
        val subscriptionProducts = subscriptionUtils.products.collectAsState(initial = emptyList())
        val onDismiss: () -> Unit = remember(shouldShowSubscriptionDialog) {
            { shouldShowSubscriptionDialog.value = false }
        }
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties()
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(32.dp))
                    .padding(8.dp)
                    .width(300.dp)
                    .wrapContentHeight()
                    .background(color = MaterialTheme.colorScheme.background)
            ) {
                Row(
                    modifier = Modifier
                        .padding(24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.subscription_label),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // SubscriptionProductsContent is given the visibility flag and the shared
                // SubscriptionUtils along with the products, matching the donation variant's
                // arguments.
                LazyColumn(content = SubscriptionProductsContent(subscriptionProducts, shouldShowSubscriptionDialog, subscriptionUtils))
                Row(
                    modifier = Modifier
                        .padding(24.dp)
                        .align(Alignment.End),
                ) {
                    val onClick: () -> Unit = remember(shouldShowSubscriptionDialog) {
                        { shouldShowSubscriptionDialog.value = false }
                    }
                    Button(
                        onClick = onClick
                    ) {
                        Text(
                            text = context.getString(R.string.action_cancel),
                        )
                    }
                }
            }
        }
    }

    // This confirmation dialog guards the restart action. The entry above only raises the flag, so
    // the restart runs only from the OK button inside the dialog.
    if (shouldShowConfirmRestartLauncherDialog.value) {
        val onDismiss: () -> Unit = remember(shouldShowConfirmRestartLauncherDialog) {
            { shouldShowConfirmRestartLauncherDialog.value = false }
        }
        // This overload draws no container of its own, so the Surface below supplies the shape,
        // tonal elevation and background that a standard alert dialog would provide.
        AlertDialog(
            onDismissRequest = onDismiss
        ) {
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.large,
                tonalElevation = AlertDialogDefaults.TonalElevation
            ) {
                Column(
                    modifier = Modifier
                        .padding(24.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_baseline_restart_alt_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 2.dp, top = 2.dp)
                            .size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Text(
                        text = stringResource(R.string.debug_restart_launcher),
                        modifier = Modifier.padding(vertical = 16.dp),
                    )
                    Text(
                        text = "Are you sure you want to restart launcher?",
                        modifier = Modifier.padding(bottom = 16.dp),
                    )
                    Row {
                        // Inside the OK handler, restartLauncher runs before the flag is cleared,
                        // so the dialog is still in the composition while the restart call
                        // executes. The Activity is looked up at click time, not captured during
                        // composition.
                        val onClick: () -> Unit = remember(shouldShowConfirmRestartLauncherDialog) {
                            {
                                restartLauncher(context.findActivity() as Activity)
                                shouldShowConfirmRestartLauncherDialog.value = false
                            }
                        }
                        TextButton(onClick = onClick) {
                            Text(text = stringResource(R.string.action_ok))
                        }
                        // Cancel only clears the flag, which has the same effect as
                        // onDismissRequest.
                        val onCancel: () -> Unit = remember(shouldShowConfirmRestartLauncherDialog) {
                            { shouldShowConfirmRestartLauncherDialog.value = false }
                        }
                        TextButton(onClick = onCancel) {
                            Text(text = stringResource(R.string.action_cancel))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Suspends the calling coroutine for time milliseconds and then invokes onEnd on that coroutine's
 * context. For example, delayTime(500) { … } runs the callback about 500 ms after the call. A zero
 * or negative time makes delay return immediately.
 */
suspend fun delayTime(
    time: Long,
    onEnd: () -> Unit
) {
    // If the coroutine is cancelled during the wait, delay throws CancellationException and onEnd
    // is never called.
    delay(time)
    onEnd()
}

/**
 * Opens the system app-details screen for the launcher's own TorritorLauncher component, as used
 * by the rating entry on the dashboard.
 */
fun openAppInfo(context: Context) {
    // getSystemService can return null when the LauncherApps service is unavailable, so the call
    // below uses a safe call and does nothing in that case.
    val launcher = ContextCompat.getSystemService(context, LauncherApps::class.java)
    val launcherComponent = ComponentName(context, TorritorLauncher::class.java)
    // The component is resolved for the calling process's user, via myUserHandle. Null is passed
    // for both source bounds and launch options, so the system uses its default animation and
    // bounds.
    launcher?.startAppDetailsActivity(launcherComponent,
        android.os.Process.myUserHandle(),null, null)
}
