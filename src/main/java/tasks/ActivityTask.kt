package tasks

import android.app.Activity

/**
 * One posted step of a screen; [kind] picks the body, as in the screens' click listeners.
 */
class ActivityTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 2: ServerActivity, 3: WebCleanActivity
            2 -> {
                val server = activity as com.garmedor.popular.activity.ServerActivity
                // auto_connect (from home, the main screen or the guide) starts the connection
                // once the screen is laid out.
                if (server.intent.getBooleanExtra("auto_connect", false)) {
                    server.toggleConnection()
                }
            }
            // 3: the cleaning screen's icon starts spinning while the cleaner works.
            3 -> (activity as com.garmedor.popular.activity.WebCleanActivity).binding.ivClean.startAnimation(
                android.view.animation.RotateAnimation(0f, 360f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 1000L
                    repeatCount = android.view.animation.Animation.INFINITE
                }
            )
        }
    }
}
