/*
 * Hands recognized text to a RecognizeResultTask that runs on the activity's UI thread.
 */
package app.handlers

import com.garmedor.popular.activity.RecognizeActivity

class ShowRecognizedTextAction(private val activity: RecognizeActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.runOnUiThread(RecognizeResultTask(activity, text))
    }
}
