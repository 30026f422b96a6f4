/*
 * Saves srcText and its translation tgtText when the ad closes or fails, so the save happens
 * whether or not the ad shows.
 */
package app.handlers

import app.ads.AdCallback
import com.garmedor.popular.activity.TranslateActivity

class TranslateLaunchCallback(
    private val activity: TranslateActivity,
    private val srcText: String,
    private val tgtText: String
) : AdCallback() {
    override fun onAdClosed() {
        TranslateActivity.saveTranslation(activity, srcText, tgtText)
    }

    override fun onAdFailed() {
        TranslateActivity.saveTranslation(activity, srcText, tgtText)
    }
}
