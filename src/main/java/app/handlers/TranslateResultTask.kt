/*
 * Carries the source text and its translation onto the UI thread. Kind 1 polls the cache under
 * vCleanTranslateOcrInters; any other kind does nothing.
 */
package app.handlers

import app.ads.AdCache
import app.ads.AdStates
import app.ads.InterstitialAdItem
import com.garmedor.popular.activity.TranslateActivity

/**
 * Runs on the UI thread with a finished translation; kind picks the body. Kind 1 shows the cached
 * interstitial first when there is one, and the record is saved once it closes or fails.
 */
class TranslateResultTask(
    private val activity: TranslateActivity,
    private val text: String,
    private val result: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val ad = AdCache.pollAd(AdStates.vCleanTranslateOcrInters)
                // An empty poll, or a cached ad of another type, skips the ad and saves the record
                // at once.
                if (ad != null && ad is InterstitialAdItem) {
                    // The listener receives text and result so it can save the record after the
                    // ad, and it is attached before show so no ad event is missed.
                    ad.listener = TranslateLaunchCallback(activity, text, result)
                    ad.show(activity)
                } else {
                    TranslateActivity.saveTranslation(activity, text, result)
                }
            }
        }
    }
}
