/*
 * Turns the interstitial load result into a single callback: an InterstitialAdItem on success,
 * null on failure.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val config: AdConfig,
    val callback: (AdEntry?) -> Unit
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.i("adLog", "$config loadInterstitial failed -> $error")
        // Null is the only failure signal; the error itself is only logged.
        callback(null)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Log.i("adLog", "$config loadInterstitial successful")
        // The load time is refreshed here so AdCache's 50 minute expiry counts from the moment of
        // loading.
        callback(InterstitialAdItem(config.priority).apply {
            refreshTimestamp()
            this.ad = interstitialAd
        })
    }
}
