/*
 * Opens the translate screen, then finishes the result screen so Back does not return to it.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.TranslateActivity
import com.garmedor.popular.activity.VResultActivity

class VResultToTranslateAction(private val vResultActivity: VResultActivity) : () -> Unit {
    override fun invoke() {
        vResultActivity.startActivity(Intent(vResultActivity, TranslateActivity::class.java))
        vResultActivity.finish()
    }
}
