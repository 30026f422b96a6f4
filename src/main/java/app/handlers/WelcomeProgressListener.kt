/*
 * Animator listener that copies each animated Int into WelcomeActivity's progressData and invokes
 * the action on any frame whose value equals target.
 */
package app.handlers

import android.animation.ValueAnimator
import com.garmedor.popular.activity.WelcomeActivity

class WelcomeProgressListener(
    private val activity: WelcomeActivity,
    private val target: Int,
    private val action: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue = animation.animatedValue as Int
        activity.progressData.value = intValue
        if (intValue == target) {
            action.invoke()
        }
    }
}
