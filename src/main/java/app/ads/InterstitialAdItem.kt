/*
 * Wraps a loaded interstitial and shows it, counting impressions and clicks in AdCounters and
 * forwarding each event to the entry's listener.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdItem(num: Int) : AdEntryBase(num) {
    var ad: InterstitialAd? = null
    fun show(activity: Activity) {
        // Built fresh on each show, so it always reads the listener as it is when the event fires.
        val fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdImpression() {
                // Set true on impression and back to false on dismissal, so it is true only while
                // the ad is on screen.
                AppContext.instance.initialized = true
                // The showTimes getter resets a stale day first, so shows counts from one on a new
                // day.
                val shows = AdCounters.showTimes + 1
                // Runs again before writing, so the date key is present and current when the new
                // count is stored.
                AdCounters.resetIfNewDay()
                AdCounters.store.encode("s_times", shows)
                listener?.onAdImpression()
            }

            override fun onAdDismissedFullScreenContent() {
                AppContext.instance.initialized = false
                listener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                listener?.onAdFailed()
            }

            override fun onAdClicked() {
                // Reading the getter first turns a count from an earlier day into zero, so the
                // first click of a new day stores 1.
                val clicks = AdCounters.clickTimes + 1
                AdCounters.resetIfNewDay()
                AdCounters.store.encode("c_times", clicks)
                listener?.onAdClicked()
            }
        }
        // The callback is attached before show so no early event is missed; with a null ad both
        // calls are skipped and the listener hears nothing.
        ad?.setFullScreenContentCallback(fullScreenContentCallback)
        ad?.show(activity)
    }
}
