/*
 * Runs a timed cleaning screen, then moves on to WebResultActivity. WebCleanTimer starts when the
 * views are initialised, an interstitial load sets animationDone from its callback, and
 * ActivityTask is posted after 500 ms. navigateToResult clears pending callbacks, passes the count
 * on and finishes. onDestroy cancels the timer and the handler queue so nothing navigates from a
 * dead screen.
 */
package com.garmedor.popular.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import java.util.concurrent.atomic.AtomicBoolean

import app.ads.AdStates
import app.ads.MyAdLoader
import app.handlers.BaseActivity

import databinding.ActivityWebCleanBinding

import tasks.ActivityTask

class WebCleanActivity : BaseActivity<ActivityWebCleanBinding>() {
    private val viewBinding by lazy {
        ActivityWebCleanBinding.inflate(layoutInflater)
    }
    private val contentView by lazy {
        viewBinding.layoutContent
    }
    override fun getContainerView(): ViewGroup = contentView
    val resultCount by lazy {
        // Taken from the launching intent's "count" extra, and 0 when it is missing.
        intent.getIntExtra("count", 0)
    }
    /**
     * Set only by the ad loader's callback; the atomic type lets it be set and read from different
     * threads without extra locking.
     */
    val animationDone = AtomicBoolean(false)
    /**
     * True once this screen's interstitial has been shown; WebCleanTimer then moves on without
     * showing another.
     */
    var adShown = false
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val cleaner by lazy {
        WebCleanTimer(this)
    }

    override fun onInitViews() {
        cleaner.start()
        MyAdLoader().load(AdStates.vCleanTranslateOcrInters) {
            animationDone.set(true)
        }
        mainHandler.postDelayed(ActivityTask(this, 3), 500)
    }

    override val binding: ActivityWebCleanBinding get() {
        return viewBinding
    }

    override fun onBackPressed() {
        // Back is ignored while the cleaning runs
    }

    override fun onDestroy() {
        // A timer tick or queued task would still navigate from this finished screen.
        cleaner.cancel()
        // A null token removes every callback and message this handler has queued.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun navigateToResult(activity: WebCleanActivity, count: Int) {
            activity.apply {
                // Clears the queued tasks first, so a pending delayed task cannot start a second
                // navigation.
                mainHandler.removeCallbacksAndMessages(null)
                val intent = Intent(this, WebResultActivity::class.java)
                intent.putExtra("count", count)
                startActivity(intent)
                finish()
            }
        }
    }
}
