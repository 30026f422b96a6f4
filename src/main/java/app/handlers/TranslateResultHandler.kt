/*
 * Hands a translation result to TranslateResultTask through runOnUiThread, so the UI update runs
 * on the main thread whichever thread delivers the result.
 */
package app.handlers

import com.garmedor.popular.activity.TranslateActivity

class TranslateResultHandler(
    private val translateActivity: TranslateActivity,
    private val text: String
) : (String) -> Unit {
    override fun invoke(result: String) {
        translateActivity.runOnUiThread(TranslateResultTask(translateActivity, text, result, 1))
    }
}
