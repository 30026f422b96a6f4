package app.handlers

import com.garmedor.popular.activity.WelcomeActivity

class WelcomeLambda(private val activity: WelcomeActivity

) : (Any?) -> Unit {
    /**
     * p1 must be a non-null Boolean, otherwise the cast throws.
     */
    override fun invoke(p1: Any?) {
        val finished = p1 as Boolean
        activity.animateProgress(
            from = activity.progressData.value!!,
            to = 10_000,
            duration = 600L,
            onEnd = NavigateWelcomeAction(finished, activity)
        )
    }
}
