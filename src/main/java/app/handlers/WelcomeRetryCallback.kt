package app.handlers

import ads.AdCallback
import com.garmedor.popular.activity.WelcomeActivity

class WelcomeRetryCallback(private val activity: WelcomeActivity) : AdCallback() {
    /**
     * Success and failure both go home, so an ad result never blocks leaving.
     */
    override fun onSuccess() {
        WelcomeActivity.navigateToHome(activity)
    }

    override fun onFailure() {
        WelcomeActivity.navigateToHome(activity)
    }
}
