/*
 * Stand-in for the Google Mobile Ads SDK (the real one does not resolve from the registry here):
 * only the members the app calls. There is no ad server, so every ad fails to load.
 */
package com.google.android.gms.ads

object MobileAds {
    @JvmStatic
    fun getVersion(): VersionInfo = VersionInfo(0, 0, 0)
}

data class VersionInfo(val majorVersion: Int, val minorVersion: Int, val microVersion: Int) {
    override fun toString() = "$majorVersion.$minorVersion.$microVersion (stand-in)"
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String)
