package tasks

import android.app.Activity

/**
 * One posted step of a screen; [kind] picks the body, as in the screens' click listeners.
 */
class ActivityTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 2: ServerActivity, 3: WebCleanActivity
        }
    }
}
