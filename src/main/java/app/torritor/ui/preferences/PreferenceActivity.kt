/*
 * Shows the preferences screen as Compose content and keeps a stored subscription flag up to date.
 * On create and on each restart, verifyPurchased builds a new BillingClient, connects, and queries
 * subscriptions asynchronously. It then writes the boolean under the R.string.has_user_purchased
 * key into this activity's private preferences. createIntent builds a view intent that targets
 * this activity and carries a destination in its URI.
 */
package app.torritor.ui.preferences

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.launcher3.R
import com.google.android.gms.ads.MobileAds

class PreferenceActivity : AppCompatActivity() {

    var sharedPref: SharedPreferences? = null
    var count = 0
    val ADMOB_TAG = "Admob Service"

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
        } else {
            R.string.has_user_purchased
        }
    }

    /**
     * The flag is written later, in the billing callback, so callers get no result right away and
     * may still read the previous run's value.
     */
    private fun verifyPurchased() {
        // getPreferences uses a file private to this activity, so any other reader of the flag
        // must open this same file.
        sharedPref = this@PreferenceActivity.getPreferences(Context.MODE_PRIVATE)
        val billingClient = BillingClient.newBuilder(
            this@PreferenceActivity
        ).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            // An empty list sets the flag false, while a non-empty list can only
                            // set it true. If no entry is PURCHASED, the stored value is left
                            // unchanged.
                            if (purchases.isNotEmpty()) {
                            for (purchase in purchases) {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    with(sharedPref!!.edit()) {
                                        putBoolean(getString(R.string.has_user_purchased), true)
                                        apply()
                                    }
                                }
                            }
                        } else {
                            with(sharedPref!!.edit()) {
                                putBoolean(getString(R.string.has_user_purchased), false)
                                apply()
                            }
                        }
                    }
                }
            }
        }
            override fun onBillingServiceDisconnected() {
        }
    })
}

    companion object {

    fun createIntent(context: Context, destination: String): Intent {
        val uri = Uri.parse("android-app://androidx.navigation/$destination")
        return Intent(Intent.ACTION_VIEW, uri, context, PreferenceActivity::class.java)
    }
}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The query is asynchronous, so the first composition does not wait for the flag.
        verifyPurchased()
        // Passing false lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Case()
        }
        Log.d(ADMOB_TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
    }
    /**
     * Re-checking here picks up subscription changes made while the activity was stopped.
     */
    override fun onRestart() {
        super.onRestart()
        verifyPurchased()
    }

}
