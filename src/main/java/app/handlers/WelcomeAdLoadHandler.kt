/*
 * Receives the ad-load outcome on the welcome screen. It animates progress from its current value
 * to 10000 over 600 ms, then runs NavigateWelcomeAction with that outcome.
 */
package app.handlers

import com.garmedor.popular.activity.WelcomeActivity

class WelcomeAdLoadHandler(private val activity: WelcomeActivity) : (Any?) -> Unit {
    /**
     * [loaded] must be a non-null Boolean, otherwise the cast throws.
     */
    override fun invoke(loaded: Any?) {
        val finished = loaded as Boolean
        // progressData.value!! throws when the LiveData holds no value yet.
        activity.animateProgress(
            from = activity.progressData.value!!,
            to = 10_000,
            duration = 600L,
            onEnd = NavigateWelcomeAction(finished, activity)
        )
    }
}
