/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ads: with no ad server, load always reports
 * that no ad could be loaded, so no RewardedAd is ever handed out.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(amount: Int)
}

class RewardedAd private constructor() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            callback.onAdFailedToLoad(LoadAdError(3, "No ad server: no ad for $adUnitId"))
        }
    }
}
