package app.torritor.views

import android.app.Activity
import android.content.Context
import android.util.Log
import app.torritor.util.findActivity
import com.android.launcher3.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

private const val TAG = "RewardedAd"
private var rewardedAd: RewardedAd? = null

/**
 * What the activity's purchase check stored (has_user_purchased in its own preferences); false
 * until a purchase has been seen.
 */
fun hasPurchased(context: Context): Boolean {
    val activity = context.findActivity() ?: return false
    return activity.getPreferences(Context.MODE_PRIVATE)
        .getBoolean(activity.getString(R.string.has_user_purchased), false)
}

/**
 * Starts loading a rewarded ad; showRewardedAd shows it once loaded.
 */
fun loadRewardedAd(context: Context) {
    RewardedAd.load(context, context.getString(R.string.rewarded_ad_unit_id), AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.i(TAG, error.message)
                rewardedAd = null
            }
        })
}

/**
 * Shows the loaded rewarded ad, if any; with none loaded it does nothing.
 */
fun showRewardedAd(context: Context) {
    val activity: Activity = context.findActivity() ?: return
    rewardedAd?.show(activity) { }
    rewardedAd = null
}
