/*
 * Starts RecognizeActivity from the given HomeWebActivity each time it is invoked, with no extras
 * on the intent.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.RecognizeActivity

class OpenRecognizeAction(private val activity: HomeWebActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, RecognizeActivity::class.java))
    }
}
