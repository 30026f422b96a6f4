/*
 * Opens the recognize screen, then finishes the web result screen so Back does not return to it.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.RecognizeActivity
import com.garmedor.popular.activity.WebResultActivity

class WebResultToRecognizeAction(private val webResultActivity: WebResultActivity) : () -> Unit {
    override fun invoke() {
        webResultActivity.startActivity(Intent(webResultActivity, RecognizeActivity::class.java))
        webResultActivity.finish()
    }
}
