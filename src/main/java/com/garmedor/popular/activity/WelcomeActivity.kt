/*
 * Splash screen that fills a 0 to 10000 progress bar over 9 seconds and then moves on. onInitViews
 * observes progressData, starts the animator, whose listener gets the target value and the onEnd
 * callback, and queues a delayed start step after 500 ms. onDestroy cancels both so nothing
 * navigates from a finished screen. When opened with bg_2_fg set to true, the screen finishes
 * without opening the home screen.
 */
package com.garmedor.popular.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import app.handlers.BaseActivity
import app.handlers.WelcomeProgressListener
import app.core.AppInitializer
import databinding.WelcomeBinding
import tasks.DelayedStartTask
import app.handlers.ProgressObserver

class WelcomeActivity : BaseActivity<WelcomeBinding>() {
    override val binding by lazy { WelcomeBinding.inflate(layoutInflater) }
    var progressAnimator: ValueAnimator? = null
    var launchedFromBackground = false
    val progressData = MutableLiveData(0)
    private val handler = Handler(Looper.getMainLooper())

    override fun onInitViews() {
        launchedFromBackground = intent.getBooleanExtra("bg_2_fg", false)
        progressData.observe(this,ProgressObserver(this))
        animateProgress(0, 10_000, 9_000L) { navigateToHome(this) }
        handler.postDelayed(DelayedStartTask(this, 1), 500L)
    }

    override fun onSetupViews() {
        AppInitializer.initialize()
        binding.pbProgress.max = 10000
        binding.pbProgress.progress = 0
    }

    fun animateProgress(from: Int, to: Int, duration: Long, onEnd: () -> Unit) {
        // Only one animator runs at a time; any earlier one is cancelled before the new one
        // starts.
        progressAnimator?.cancel()
        // Equal bounds skip the animation and call onEnd at once.
        if (from == to) {
            onEnd()
            return
        }
        val animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener(WelcomeProgressListener(this@WelcomeActivity, to, onEnd))
        }
        progressAnimator = animator
        animator.start()
    }

    override fun onDestroy() {
        // A running animator or the queued ad step would still call navigateToHome on this
        // finished screen.
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Back presses are swallowed, so the splash screen can't be left before it finishes.
     */
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = Unit

    companion object {
        @JvmStatic
        fun navigateToHome(activity: WelcomeActivity) {
            // Coming back from the background skips opening the home screen, and this screen only
            // finishes.
            if (!activity.launchedFromBackground) {
                activity.startActivity(Intent(activity, HomeWebActivity::class.java))
            }
            activity.finish()
        }
    }
}
