package app.handlers

import app.ads.AdCallback
import com.garmedor.popular.activity.TranslateActivity

/**
 * Saves the translation once the ad ends, whether it closed or failed, so saving never depends on
 * the ad showing.
 */
class TranslateLaunchCallback(
    private val activity: TranslateActivity,
    private val text1: String,
    private val text2: String
) : AdCallback() {
    override fun onAdClosed() {
        TranslateActivity.saveTranslation(activity, text1, text2)
    }

    override fun onAdFailed() {
        TranslateActivity.saveTranslation(activity, text1, text2)
    }
}
