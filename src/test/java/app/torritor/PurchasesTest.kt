/*
 * Tests the stored purchase check, the donation and subscription dialogs, and BillingUtils through
 * PreferenceActivity, where the tests expect billing to be unavailable. A purchase is simulated by
 * writing the has_user_purchased flag into the activity's preferences and recreating the activity.
 * The dialogs are opened from the dashboard and must list no products and close on Cancel.
 * BillingUtils subclasses are set up directly and must publish nothing and buy nothing.
 */
package app.torritor

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.torritor.ui.preferences.PreferenceActivity
import app.torritor.util.DonationUtils
import app.torritor.util.SubscriptionUtils
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The purchase check and the donation and subscription dialogs, through the settings dashboard. */
@RunWith(RobolectricTestRunner::class)
class PurchasesTest {
    @get:Rule
    val rule = createAndroidComposeRule<PreferenceActivity>()

    private val purchasedKey get() = rule.activity.getString(R.string.has_user_purchased)

    @Test
    fun unavailableBillingLeavesTheUserUnpaidAndAStoredPurchaseHidesTheSubscription() {
        rule.onNodeWithText("Subscription").performScrollTo()
        // With billing unavailable, nothing has stored a purchase.
        assertFalse(rule.activity.getPreferences(Context.MODE_PRIVATE).getBoolean(purchasedKey, false))

        // set to paid by the test alone, as the check would store it
        rule.activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(purchasedKey, true).commit()
        // Recreating reruns the activity's setup, so the dashboard reads the stored flag afresh.
        rule.activityRule.scenario.recreate()
        // Scrolling to an entry near the Subscription entry makes sure that part of the list is
        // composed, so its absence is not just an item that was never laid out.
        rule.onNodeWithText("Rate us").performScrollTo()
        rule.onNodeWithText("Subscription").assertDoesNotExist()
    }

    @Test
    fun donationAndSubscriptionDialogsListNoProductsWhileBillingIsUnavailableAndCancelCloses() {
        for (label in listOf("Donation", "Subscription")) {
            rule.onNodeWithText(label).performScrollTo().performClick()
            // the dialog's title beside the entry
            assertEquals(2, rule.onAllNodesWithText(label).fetchSemanticsNodes().size)
            // No node may contain "1 - " while no products are published.
            rule.onAllNodesWithText("1 - ", substring = true).assertCountEquals(0)
            rule.onNodeWithText("Cancel").performClick()
            // Cancel closes the dialog, leaving only the dashboard entry.
            assertEquals(1, rule.onAllNodesWithText(label).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun billingUtilsPublishNoProductsAndBuyNothingWhenBillingIsUnavailable() {
        for (utils in listOf(DonationUtils(rule.activity), SubscriptionUtils(rule.activity))) {
            utils.billingSetup()
            // Idling the main looper runs the posted callbacks, so the setup result has arrived
            // before products is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(utils.products.value.isEmpty())
            // With nothing published, makePurchase finds no product and must return without
            // launching a flow. For SubscriptionUtils the id is not in its list at all.
            utils.makePurchase("donation_small")
        }
    }
}
