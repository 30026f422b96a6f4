/*
 * Shows a guide screen with a skip countdown and then opens the server screen. The skip label is
 * built from skipSeconds, and a shared main-thread handler runs the countdown task one second
 * later. finish clears that handler so no queued task outlives the screen.
 */
package com.garmedor.popular.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import bindings.GuideBinding
import com.infinities.popular.R
import app.model.ConnectionState
import app.core.VpnManager
import app.handlers.BaseActivity
import app.handlers.GuideCloseClickListener
import app.handlers.GuideNextClickListener

class GuideActivity : BaseActivity<GuideBinding>() {

    private val viewBinding: GuideBinding by lazy { GuideBinding.inflate(layoutInflater) }
    override val binding: GuideBinding get() {
        return viewBinding
    }

    /**
     * This is the number shown in the skip label, which only changes after updateSkipText is
     * called.
     */
    var skipSeconds = 5

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun getHandler(): Handler {
        return mainHandler
    }

    private val skipRunnable: GuideCountdownTask by lazy {
        GuideCountdownTask(this)
    }

    override fun onInitViews() {
        updateSkipText()
        // The first tick is delayed one second, so the initial value stays on screen for a full
        // second.
        getHandler().postDelayed(skipRunnable, 1000)
    }

    override fun onSetupViews() {}

    override fun onInitData() {
        viewBinding.layoutSkip.setOnClickListener(GuideCloseClickListener(this))
        viewBinding.layoutConfirm.setOnClickListener(GuideNextClickListener(this))
    }

    fun launchServerActivity() {
        val intent = Intent(this, ServerActivity::class.java)
        // The auto_connect extra is added only when the VPN is not already connected.
        if (VpnManager.getInstance().state.value != ConnectionState.Connected) {
            intent.putExtra("auto_connect", true)
        }
        startActivity(intent)
        finish()
    }

    fun updateSkipText() {
        viewBinding.tvSkip.text = getString(R.string.skip_with_time, skipSeconds.toString())
    }

    override fun finish() {
        // Passing null removes every pending callback and message, including the queued countdown
        // task.
        getHandler().removeCallbacksAndMessages(null)
        super.finish()
    }

    override fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        // Both animation ids are replaced with 0, so any transition requested here runs without
        // animation.
        super.overridePendingTransition(0, 0)
    }
}
