/*
 * Starts TranslateActivity from the given HomeWebActivity each time it is invoked, with no extras
 * on the intent.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.TranslateActivity

class OpenTranslateAction(private val activity: HomeWebActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, TranslateActivity::class.java))
    }
}
