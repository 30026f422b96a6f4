/*
 * A posted Runnable whose body is picked by kind and then cast to the matching screen. Pairing a
 * kind with the wrong activity throws ClassCastException, and unknown kinds do nothing.
 */
package tasks

import android.app.Activity
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.garmedor.popular.activity.ServerActivity
import com.garmedor.popular.activity.WebCleanActivity

/**
 * One posted step of a screen; [kind] picks the body, as in the screens' click listeners.
 */
class ActivityTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 2: ServerActivity, 3: WebCleanActivity
            2 -> {
                val server = activity as ServerActivity
                // auto_connect (from home, the main screen or the guide) starts the connection
                // once the screen is laid out.
                if (server.intent.getBooleanExtra("auto_connect", false)) {
                    // This runs only when the starting intent asked for it; without the extra the
                    // screen waits for the user.
                    server.toggleConnection()
                }
            }
            // 3: the cleaning screen's icon starts spinning while the cleaner works.
            3 -> (activity as WebCleanActivity).binding.ivClean.startAnimation(
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    // The icon makes one full turn per second around its own centre (pivot at 0.5
                    // of its width and height) and keeps turning until the animation is cleared.
                    duration = 1000L
                    repeatCount = Animation.INFINITE
                }
            )
        }
    }
}
