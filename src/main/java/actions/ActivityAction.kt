/*
 * A Runnable posted for a screen that chooses its body from an int kind; only kind 2 has a body,
 * so any other kind makes run do nothing.
 */
package actions

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.garmedor.popular.activity.TranslateActivity

/**
 * A posted step of a screen; [kind] picks the body.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 2: TranslateActivity with its guide already seen opens the keyboard on the input box
            2 -> {
                // The cast throws ClassCastException when the activity is not a TranslateActivity,
                // so kind 2 must only be posted with one.
                val translateActivity = activity as TranslateActivity
                val imm = translateActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(translateActivity.binding.etText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
