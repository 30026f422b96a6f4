/*
 * Opens WebCleanActivity with the current tab's history size, then schedules a delayed follow-up
 * task on the main thread.
 */
package app.handlers

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.WebCleanActivity
import tasks.ActivityRunnable

class OpenWebCleanAction(private val activity: HomeWebActivity) : () -> Unit {
    override fun invoke() {
        activity.let {
            val intent = Intent(it, WebCleanActivity::class.java)
            // The count extra is the current tab's history size at the moment of invocation.
            intent.putExtra("count", it.mCurTab.historyList.size)
            it.startActivity(intent)
        }
        // The runnable gets argument 3 and runs 300 ms after the start request.
        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(activity, 3), 300L)
    }
}
