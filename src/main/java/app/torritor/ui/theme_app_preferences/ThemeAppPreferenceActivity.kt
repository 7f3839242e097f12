/*
 * Hosts the theme and wallpaper preferences Compose UI and keeps a stored purchase flag in step
 * with Google Play Billing. verifyPurchased runs on create and on every restart. It connects a
 * BillingClient and queries subscription purchases asynchronously. It then writes the
 * has_user_purchased boolean into this activity's private preferences, so the flag changes only
 * after the callback runs, not before onCreate returns. createIntent opens the activity at a
 * navigation destination through a deep-link URI.
 */
package app.torritor.ui.theme_app_preferences

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.torritor.ui.theme.TorritorTheme
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.launcher3.R
import com.google.android.gms.ads.MobileAds

class ThemeAppPreferenceActivity : AppCompatActivity() {

    /**
     * Assigned in verifyPurchased before any billing callback dereferences it with !!, so it is
     * non-null whenever they write.
     */
    var sharedPref: SharedPreferences? = null
    val ADMOB_TAG = "Admob Service"
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
            } else {
                // Handle any other error codes.
                val has_user_purchased = R.string.has_user_purchased
            }
        }

    private fun verifyPurchased(){
        sharedPref = getPreferences(MODE_PRIVATE)
        // A new client is built on each call, so onCreate and every onRestart each open their own
        // connection.
        val billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener{

            override fun onBillingSetupFinished(billingResult: BillingResult){
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
                    // Queries only after a successful setup; on any other setup code the stored
                    // flag keeps its previous value.
                    billingClient.queryPurchasesAsync(
                        BillingClient.SkuType.SUBS
                    ) { responseCode, purchases ->
                        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                            // An empty list clears the flag, but a non-empty list with no
                            // PURCHASED entry leaves it unchanged; for example, a single PENDING
                            // purchase keeps whatever was stored before.
                            if (purchases.isEmpty()) {
                                with (sharedPref!!.edit()) {
                                    putBoolean(getString(R.string.has_user_purchased), false)
                                    apply()
                                }
                            }
                            for (purchase in purchases) {
                                // Any one PURCHASED entry sets true, and several such entries just
                                // write the same value again.
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    with(sharedPref!!.edit()) {
                                        putBoolean(
                                            getString(R.string.has_user_purchased),
                                            true
                                        )
                                        apply()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            override fun onBillingServiceDisconnected(){

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, but the flag is only written later from the billing callback.
        verifyPurchased()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            TorritorTheme {
                ThemeAppPreferences()
            }
        }
        Log.d(ADMOB_TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
    }
    override fun onDestroy(){
        super.onDestroy()
        Runtime.getRuntime().gc()
    }
    override fun onRestart(){
        super.onRestart()
        // Queries again so a purchase made while the activity was stopped updates the flag.
        verifyPurchased()
        Runtime.getRuntime().gc()
    }

    companion object {
        fun createIntent(context: Context, destination: String): Intent {
            val uri = Uri.parse("android-app://androidx.navigation/$destination")
            // Naming the class makes the intent explicit, so this activity receives it rather than
            // any VIEW handler.
            return Intent(Intent.ACTION_VIEW, uri, context, ThemeAppPreferenceActivity::class.java)
        }
    }
}
