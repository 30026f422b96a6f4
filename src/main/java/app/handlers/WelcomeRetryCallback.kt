/*
 * Ad listener that sends WelcomeActivity to the home screen whether the ad is closed or fails.
 */
package app.handlers

import app.ads.AdCallback
import com.garmedor.popular.activity.WelcomeActivity

class WelcomeRetryCallback(private val activity: WelcomeActivity) : AdCallback() {
    override fun onAdClosed() {
        WelcomeActivity.navigateToHome(activity)
    }

    override fun onAdFailed() {
        WelcomeActivity.navigateToHome(activity)
    }
}
