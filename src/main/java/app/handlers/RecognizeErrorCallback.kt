package app.handlers

import ads.AdCallback
import com.garmedor.popular.activity.RecognizeActivity

class RecognizeErrorCallback(
    private val activity: RecognizeActivity,
    private val text: String
) : AdCallback() {
    /**
     * Both outcomes open translate, so the flow continues whatever the ad does.
     */
    override fun onSuccess() {
        RecognizeActivity.openTranslate(activity, text)
    }

    override fun onFailure() {
        RecognizeActivity.openTranslate(activity, text)
    }
}
