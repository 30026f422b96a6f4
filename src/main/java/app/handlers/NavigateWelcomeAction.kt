package app.handlers

import app.ads.AdCache
import app.ads.AdStates
import app.ads.InterstitialAdItem
import app.ads.MyAdLoader
import com.garmedor.popular.activity.WelcomeActivity

class NavigateWelcomeAction(
    private val adEnabled: Boolean,
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        // With ads disabled, go home directly and load nothing.
        if (!adEnabled) {
            WelcomeActivity.navigateToHome(activity)
        } else {
            val state = AdStates.welcomeEnterInters
            val ad = AdCache.pollAd(state)
            if (ad != null && ad is InterstitialAdItem) {
                ad.listener = WelcomeRetryCallback(activity)
                // When paused, skip showing and go home; the listener set above then has no ad
                // shown to report on, and a new ad is loaded in place of the one taken.
                if (activity.paused) {
                    WelcomeActivity.navigateToHome(activity)
                    MyAdLoader().load(state, null)
                } else {
                    // After showing, going home is left to WelcomeRetryCallback.
                    ad.show(activity)
                    // Load a new ad for this state after one is shown or none was ready.
                    MyAdLoader().load(state, null)
                }
            } else {
                WelcomeActivity.navigateToHome(activity)
                MyAdLoader().load(state, null)
            }
        }
    }
}
