/*
 * Opens the recognize screen, then finishes the result screen so Back does not return to it.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.RecognizeActivity
import com.garmedor.popular.activity.VResultActivity

class VResultToRecognizeAction(private val vResultActivity: VResultActivity) : () -> Unit {
    override fun invoke() {
        vResultActivity.startActivity(Intent(vResultActivity, RecognizeActivity::class.java))
        vResultActivity.finish()
    }
}
