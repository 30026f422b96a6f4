/*
 * Drives the exit from the clean screen by ticking every 100 ms for up to 12 seconds. Once at
 * least 3 seconds have passed and the animation is done, it goes to the result screen. If no ad
 * has been shown yet and a cached interstitial is available, that ad is shown first and navigation
 * runs when it closes. If that condition never holds, onFinish navigates when the timer ends.
 */
package com.garmedor.popular.activity

import android.os.CountDownTimer
import app.handlers.ActionAdCallback
import app.ads.AdCache
import app.ads.AdStates
import app.ads.InterstitialAdItem

class WebCleanTimer(
    val activity: WebCleanActivity
) : CountDownTimer(12_000L, 100L) {
    override fun onTick(millisUntilFinished: Long) {
        // A remaining time under 9000 ms means at least 3 of the 12 seconds have elapsed.
        if (millisUntilFinished < 9000 && activity.animationDone.get()) {
            val clean = { WebCleanActivity.navigateToResult(activity, activity.resultCount) }
            if (activity.adShown) {
                clean()
            } else {
                val vCleanTranslateOcrInters = AdCache.pollAd(AdStates.vCleanTranslateOcrInters)
                if (vCleanTranslateOcrInters != null && vCleanTranslateOcrInters is InterstitialAdItem) {
                    vCleanTranslateOcrInters.listener = ActionAdCallback(clean)
                    vCleanTranslateOcrInters.show(activity)
                } else {
                    clean()
                }
            }
            // Cancelling stops further ticks and also onFinish, so navigation happens only once.
            cancel()
        }
    }

    override fun onFinish() {
        WebCleanActivity.navigateToResult(activity, activity.resultCount)
    }
}
