/*
 * A Runnable posted so that a screen's start-up work happens later, chosen by kind. Kinds other
 * than 1 do nothing, and kind 1 needs the activity to be a WelcomeActivity or the cast throws.
 */
package tasks

import android.app.Activity
import app.ads.AdStates
import app.ads.MyAdLoader
import app.handlers.WelcomeAdLoadHandler
import com.garmedor.popular.activity.WelcomeActivity

/**
 * A screen's delayed start step; [kind] picks the body. 1: WelcomeActivity loads the welcome
 * interstitial, and WelcomeAdLoadHandler hears whether one is ready.
 */
class DelayedStartTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> MyAdLoader().load(AdStates.welcomeEnterInters, WelcomeAdLoadHandler(activity as WelcomeActivity))
        }
    }
}
