/*
 * A lifecycle Observer that writes each received Int straight to pbProgress; ProgressBar clamps
 * values that fall outside its range.
 */
package app.handlers

import androidx.lifecycle.Observer
import com.garmedor.popular.activity.WelcomeActivity

/**
 * Shows each progress value on the welcome screen's bar.
 */
class ProgressObserver(private val activity: WelcomeActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.binding.pbProgress.progress = value
    }
}
