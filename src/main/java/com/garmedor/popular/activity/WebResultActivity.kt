/*
 * Result screen shown after cleaning. It wires the back, recognize and translate buttons and shows
 * how many items were cleaned, taken from the intent's "count" extra. On each resume it loads a
 * native ad and, while the VPN is connected, posts a delayed task.
 */
package com.garmedor.popular.activity

import android.view.ViewGroup
import app.handlers.BaseActivity
import app.handlers.RateOrFinishClickListener
import app.handlers.ShowNativeAdAction
import app.handlers.WebResultRecognizeClickListener
import app.handlers.WebResultTranslateClickListener
import databinding.WebResultBinding
import app.core.VpnManager
import app.ads.AdStates
import app.ads.MyAdLoader

class WebResultActivity : BaseActivity<WebResultBinding>() {
    override val binding by lazy { WebResultBinding.inflate(layoutInflater) }
    private val rootView by lazy { binding.container }

    override fun getContainerView(): ViewGroup = rootView

    override fun onInitViews() {

    }

    override fun onSetupViews() {
        val onClick = RateOrFinishClickListener(this, 1)
        binding.ivGoBack.setOnClickListener(onClick)
        binding.layoutNativeBg.setOnClickListener(WebResultRecognizeClickListener(this))
        binding.layoutOcr.setOnClickListener(WebResultTranslateClickListener(this))
        val cnt = intent.getIntExtra("count", DEFAULT_VALUE)

        // A missing, zero or negative count shows plain "Cleaned"; a count of 5 shows "5 Cleaned".
        binding.tvCleanedInfo.text = if (cnt > DEFAULT_VALUE) {
            "$cnt Cleaned"
        } else {
            "Cleaned"
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the screen loads the native ad again.
        MyAdLoader().load(AdStates.homeResultNative, ShowNativeAdAction(this))
        if (VpnManager.getInstance().isConnected()) {
            postDelayedTask()
        }
    }
}
