/*
 * Opens the translate screen, then finishes the web result screen so Back does not return to it.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.TranslateActivity
import com.garmedor.popular.activity.WebResultActivity

class WebResultToTranslateAction(private val webResultActivity: WebResultActivity) : () -> Unit {
    override fun invoke() {
        webResultActivity.startActivity(Intent(webResultActivity, TranslateActivity::class.java))
        webResultActivity.finish()
    }
}
