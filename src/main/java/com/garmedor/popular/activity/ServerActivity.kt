/*
 * VPN connect screen. A click on vStateView leads to toggleConnection, which first obtains the VPN
 * permission. When disconnected it starts connecting at once; when connected it marks Stopping,
 * shows a loading dialog and waits on an interstitial, with Disconnector doing the actual
 * disconnect afterwards. The VpnManager state observer compares each new state with the local
 * connectionState: a transition that ends as requested goes to ServerLoadAction, and any other
 * state is copied and shown. AdTimer polls intersLoaded, which loadInterstitial resets and the ad
 * load sets.
 */
package com.garmedor.popular.activity

import app.ads.AdCache
import app.ads.AdStates
import app.ads.InterstitialAdItem
import app.ads.MyAdLoader
import android.content.Intent
import android.net.VpnService
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.infinities.popular.R
import com.garmedor.popular.activity.shadowlayout.ShadowLayout
import com.garmedor.popular.widgets.VStateView
import app.core.EventLogger
import app.core.VpnManager
import databinding.ServerBinding
import tasks.ActivityTask
import app.handlers.BaseActivity
import app.handlers.ServerClickListener
import app.handlers.ServerNativeAdHandler
import androidx.viewbinding.ViewBindings
import app.handlers.ServerLoadAction
import app.model.ConnectionState

class ServerActivity : BaseActivity<ServerBinding>() {
    /**
     * Set on every toggleConnection call; the permission result retries the toggle only while this
     * is true.
     */
    var connectPending = false
    /**
     * Local view of the state. It runs ahead of VpnManager during transitions, because Connecting
     * and Stopping are set here before the manager reports them.
     */
    var connectionState: ConnectionState = VpnManager.getInstance().state.value!!
    var intersTimer: CountDownTimer? = null
    lateinit var layoutFinger: View
    var intersLoaded = false

    /**
     * Registered at construction, as the Activity Result API requires. On RESULT_OK with a pending
     * connect it calls toggleConnection again, and this time VpnService.prepare returns null.
     */
    val vpnPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (connectPending && it.resultCode == RESULT_OK) {
            toggleConnection()
        }
    }

    override val binding: ServerBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_server, null, false)
        // Reports the first required child view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val layoutBottom = ViewBindings.findChildViewById<View>(view, R.id.layoutBottom) as ShadowLayout?
            ?: missing(R.id.layoutBottom)
        val layoutRoot = view as ConstraintLayout
        val layoutNative = ViewBindings.findChildViewById<View>(view, R.id.layoutNative) as LinearLayout?
            ?: missing(R.id.layoutNative)
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
            ?: missing(R.id.tvTitle)
        val vStateView = ViewBindings.findChildViewById<View>(view, R.id.vStateView) as VStateView?
            ?: missing(R.id.vStateView)
        // layoutRoot is passed twice: once as the binding root and once as its layoutRoot field.
        ServerBinding(layoutRoot, layoutBottom, layoutRoot, layoutNative, tvTitle, vStateView)
    }

    override fun onInitViews() {
        VpnManager.getInstance().state.observe(this) {
            // A connect or disconnect that ends as asked goes on through ServerLoadAction, which
            // sets the state, shows it and then opens the result screen.
            if (connectionState == ConnectionState.Connecting && it == ConnectionState.Connected ||
                connectionState == ConnectionState.Stopping && (it == ConnectionState.Stopped || it == ConnectionState.Idle)
            ) {
                ServerLoadAction(this, it).invoke()
                return@observe
            }
            connectionState = it
            updateState()
        }
        MyAdLoader().load(AdStates.vTranslateMultiNative, ServerNativeAdHandler(this))
    }

    override fun onInitData() {
        binding.vStateView.setOnClickListener(ServerClickListener(this, 1))
    }

    override fun onSetupViews() {
        EventLogger.getInstance().logEvent("v_activity_show")
        binding.vStateView.state = ConnectionState.Idle
        layoutFinger = findViewById(R.id.layoutFinger)
        layoutFinger.post(ActivityTask(this, 2))
    }

    fun loadInterstitial(latency: Long, callback: () -> Unit) {
        Log.e("ServerActivityLog", "loadIntersAd: ${latency}")
        // Each call replaces the timer, and the cancelled timer's callback never runs.
        intersTimer?.cancel()
        intersLoaded = false
        MyAdLoader().load(AdStates.vCleanTranslateOcrInters) {
            intersLoaded = true
        }
        // With a latency of 5000, the callback runs once the ad has loaded, at about 5 s at the
        // earliest and 20 s at the latest.
        intersTimer = AdTimer(latency, this, callback)
        intersTimer?.start()
    }

    /**
     * The callback always runs: directly when paused or when no interstitial is cached, otherwise
     * through AdDoneCallback on close or show failure.
     */
    fun showInterstitial(callback: () -> Unit) {
        Log.e("ServerActivityLog", "showIntersAd")
        if (paused) {
            callback()
        } else {
            val ad = AdCache.pollAd(AdStates.vCleanTranslateOcrInters)
            if (ad is InterstitialAdItem) {
                ad.listener = AdDoneCallback(callback)
                ad.show(this)
            } else {
                callback()
            }
        }
    }

    fun toggleConnection() {
        connectPending = true
        // Ignored while a transition is underway; connectPending stays true.
        if (VpnManager.getInstance().isTransitioning(connectionState)) return
        // A non-null intent means the VPN permission is still needed, and the launcher result
        // re-enters this method.
        VpnService.prepare(this)?.let { intent ->
            vpnPermissionLauncher.launch(intent)
            return
        }
        if (VpnManager.getInstance().state.value == ConnectionState.Connected) {
            connectionState = ConnectionState.Stopping
            updateState()
            // The disconnect waits for the interstitial timer; Disconnector then toggles the VPN,
            // and the observer sees Stopped or Idle.
            loadInterstitial(5000, Disconnector)
            showLoading(getString(R.string.stopping))
        } else {
            connectionState = ConnectionState.Connecting
            updateState()
            VpnManager.getInstance().toggle()
        }
    }

    fun updateState() {
        binding.vStateView.state = connectionState
        // The title shows the selected line name only when connected and a line is selected;
        // otherwise it shows the smart_server string.
        if (binding.vStateView.state == ConnectionState.Connected) {
            VpnManager.getInstance().selectedLine.value?.let {
                binding.tvTitle.setText(it.name)
                return
            }
        }
        binding.tvTitle.setText(R.string.smart_server)
    }

    /**
     * Runs once a connect or disconnect has ended, with connectionState already set: closes the
     * loading dialog of the disconnect wait and shows the state.
     */
    fun onConnectionReady() {
        getLoadingDialog().dismiss()
        updateState()
    }

    override fun onBackPressed() {
        // Back is swallowed while connecting or stopping, so the result of that transition is not
        // lost.
        if (VpnManager.getInstance().isTransitioning(connectionState)) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        vpnPermissionLauncher.unregister()
    }
}
