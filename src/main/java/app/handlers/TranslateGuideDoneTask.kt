/*
 * A Runnable whose body is chosen by kind; any kind other than 2 does nothing.
 */
package app.handlers

import app.ads.AdStates
import app.ads.MyAdLoader
import com.garmedor.popular.activity.TranslateActivity

/**
 * Posted once the translate guide is dismissed; kind picks the body. Kind 2 marks the guide as
 * shown and loads the native ad, which may show now.
 */
class TranslateGuideDoneTask(private val activity: TranslateActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // The flag is set before the load starts, so the handler already finds the guide
                // marked as shown when it checks the activity.
                activity.translateGuideShown = true
                MyAdLoader().load(AdStates.vTranslateMultiNative, TranslateNativeAdHandler(activity))
            }
        }
    }
}
