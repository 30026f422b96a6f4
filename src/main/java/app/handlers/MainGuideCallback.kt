/*
 * Reacts to a VManager state change once, then shows or hides the main screen's layoutV. When
 * VManager is enabled, it logs an event, opens the guide screen only if a preference flag is
 * unset, and shows the native ad.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.view.View
import app.core.EventLogger
import app.core.VManager
import com.garmedor.popular.activity.GuideActivity
import com.garmedor.popular.activity.MainActivity

class MainGuideCallback(private val activity: MainActivity) : VManager.Listener {
    override fun onStateChanged() {
        // Removing itself first means later state changes no longer reach this callback.
        VManager.getInstance().getListeners().remove(this)
        if (VManager.getInstance().isEnabled()) {
            EventLogger.getInstance().logEvent("v_show")
            activity.binding.layoutV.visibility = View.VISIBLE
            val sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            if (!sharedPreferences.getBoolean("shown_v_guide", false) && VManager.getInstance().isEnabled()) {
                activity.adAvailable = false
                // The flag is saved before the guide opens, so later enabled states take the else
                // branch.
                sharedPreferences.edit().putBoolean("shown_v_guide", true).apply()
                activity.startActivity(Intent(activity, GuideActivity::class.java))
                activity.adAvailable = true
                activity.showNativeAd()
            } else {
                activity.adAvailable = true
                activity.showNativeAd()
            }
        } else {
            // INVISIBLE keeps the layout's space reserved.
            activity.binding.layoutV.visibility = View.INVISIBLE
        }
    }
}
