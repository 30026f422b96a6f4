/*
 * Serves as the home screen, with entries for a server screen, a translation screen and a
 * recognition screen, plus a container for a native ad. onSetupViews registers a MainGuideCallback
 * with VManager, and if VManager is already ready it fires onStateChanged on the listeners at
 * once. onDestroy removes the callback again. onResume loads a new native ad when the last one was
 * shown more than ten seconds earlier, and calls postDelayedTask while VpnManager reports a
 * connection. The translate and recognition entries go through showInterstitialAd, and the target
 * screen is started from its callback.
 */
package com.garmedor.popular.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.AdCache
import app.ads.AdStates
import app.ads.MyAdLoader
import app.ads.NativeAdItem
import app.core.VManager
import app.core.VpnManager
import app.handlers.BaseActivity
import app.handlers.MainGuideCallback
import app.model.ConnectionState
import databinding.ActivityMainBinding
import databinding.NativeAdBinding
import platform.PlatformHandler

class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener {
    /**
     * Epoch milliseconds when a native ad was last placed. It starts at zero, so the first
     * onResume always passes the ten-second check.
     */
    var lastAdShowTime: Long = 0
    /**
     * Checked in the ad-load callback. While it is false, a loaded ad is not taken from AdCache or
     * shown.
     */
    var adAvailable = false
    override val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private val rootView: ViewGroup by lazy {
        binding.layoutMain
    }

    override fun getContainerView(): ViewGroup {
        return rootView
    }

    /**
     * Registered with VManager in onSetupViews and removed in onDestroy, so a registry that
     * becomes ready later never notifies a destroyed screen.
     */
    private val listener = MainGuideCallback(this)

    override fun onInitData() {
        binding.layoutOcr.setOnClickListener(this)
        binding.layoutTranslate.setOnClickListener(this)
        binding.layoutV.setOnClickListener(this)
    }

    override fun onSetupViews() {
        // The server entry is hidden here, before the listener is registered and possibly fired
        // just below.
        binding.layoutV.visibility = View.INVISIBLE
        val vManager = VManager.getInstance()
        vManager.getListeners().add(listener)
        // If VManager is already ready, every registered listener gets onStateChanged immediately,
        // not only this screen's.
        if (vManager.isReady) {
            vManager.getListeners().forEach {
                it.onStateChanged()
            }
        }
    }

    fun showNativeAd() {
        MyAdLoader().load(AdStates.homeResultNative) { loaded ->
            if (adAvailable && !paused && loaded) {
                val item = AdCache.pollAd(AdStates.homeResultNative)
                // A null poll, or an item that is not a NativeAdItem, leaves the current ad view
                // as it is.
                if (item != null) {
                    if (item is NativeAdItem) {
                        // onResume compares against this timestamp. Example: an ad shown at 5000
                        // ms and a resume at 12000 ms gives 7000, which is not over 10000, so no
                        // reload. A resume at 16000 gives 11000, which triggers a reload.
                        lastAdShowTime = System.currentTimeMillis()
                        val nativeBinding = NativeAdBinding.inflate(layoutInflater)
                        item.bindViews(
                            nativeBinding.tvHeadline,
                            nativeBinding.tvBody,
                            nativeBinding.ivIcon,
                            nativeBinding.mediaView,
                            nativeBinding.tvAction,
                            nativeBinding.adV
                        )
                        item.listener = object : app.ads.AdCallback() {

                            override fun onAdClosed() {

                            }

                            override fun onAdImpression() {

                            }

                        }
                        // Clearing first means the container never holds more than one ad view
                        // across repeated loads.
                        binding.layoutNative.removeAllViews()
                        binding.layoutNative.addView(
                            nativeBinding.root,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v === binding.layoutV) {
            val intent = Intent(
                this@MainActivity,
                ServerActivity::class.java
            )
            // auto_connect is added for any state other than Connected, including states that are
            // in between.
            if (VpnManager.getInstance().state.value != ConnectionState.Connected) {
                intent.putExtra("auto_connect", true)
            }
            startActivity(intent)
        } else if (v === binding.layoutTranslate) {
            showInterstitialAd {
                startActivity(
                    Intent(
                        this@MainActivity,
                        TranslateActivity::class.java
                    )
                )
            }

        } else if (v === binding.layoutOcr) {
            showInterstitialAd {
                startActivity(
                    Intent(
                        this@MainActivity,
                        RecognizeActivity::class.java
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base class setup is done before the session starts.
        PlatformHandler.startSession()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so the listener is gone before the base class tears
        // down.
        VManager.getInstance().getListeners().remove(listener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The interval is measured from when an ad was last placed, not from when a load was last
        // attempted. A load that shows nothing does not reset the timer.
        if (System.currentTimeMillis() - lastAdShowTime > 10000) {
            showNativeAd()
        }
        if (VpnManager.getInstance().isConnected()) {
            postDelayedTask()
        }
    }
}
