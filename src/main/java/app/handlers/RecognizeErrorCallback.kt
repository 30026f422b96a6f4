/*
 * Ad listener that opens the translation screen for the recognized text whether the ad is closed
 * or fails.
 */
package app.handlers

import app.ads.AdCallback
import com.garmedor.popular.activity.RecognizeActivity

class RecognizeErrorCallback(
    private val activity: RecognizeActivity,
    private val text: String
) : AdCallback() {
    override fun onAdClosed() {
        RecognizeActivity.openTranslate(activity, text)
    }

    override fun onAdFailed() {
        RecognizeActivity.openTranslate(activity, text)
    }
}
