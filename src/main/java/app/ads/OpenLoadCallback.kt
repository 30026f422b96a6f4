package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class OpenLoadCallback(
    val config: AdConfig,
    val callback: (AdEntry?) -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.i("adLog", "$config loadOpen failed -> $loadAdError")
        callback(null)
    }

    /**
     * Success reports an entry with config priority, a fresh load time and the ad; failure reports
     * null.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        Log.i("adLog", "$config loadOpen successful")
        callback(OpenAdItem(config.priority).apply {
            refreshTimestamp()
            this.ad = ad
        })
    }
}
