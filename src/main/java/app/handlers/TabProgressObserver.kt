/*
 * Observes an Int progress value, writes it to progressBar and shows the bar only while the value
 * is below 100.
 */
package app.handlers

import android.view.View
import androidx.lifecycle.Observer
import com.garmedor.popular.activity.HomeWebActivity

/**
 * Shows tabCount on the page progress bar; the bar is hidden once the page is done (100).
 */
class TabProgressObserver(private val activity: HomeWebActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        activity.binding.progressBar.progress = value
        // For example, 42 keeps the bar visible, and 100 or any higher value hides it.
        activity.binding.progressBar.visibility = if (value < 100) View.VISIBLE else View.GONE
    }
}
