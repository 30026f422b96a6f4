/*
 * Shows the outcome of a connection change, using VpnManager's current state for the message and
 * icon and the selected line for its name. It loads a native ad when the views are initialised and
 * wires the two buttons to shared click listeners. On each resume it calls postDelayedTask while
 * the manager reports a connection.
 */
package com.garmedor.popular.activity

import com.infinities.popular.R

import app.core.VpnManager
import app.handlers.BaseActivity
import app.handlers.CopyOrResultClickListener
import app.handlers.MultiActionClickListener
import app.handlers.VResultNativeAdHandler

import app.ads.AdStates
import app.ads.MyAdLoader

import app.model.ConnectionState

import databinding.ActivityVResultBinding

class VResultActivity : BaseActivity<ActivityVResultBinding>() {
    private val viewBinding by lazy {
        ActivityVResultBinding.inflate(layoutInflater)
    }

    override fun onInitViews() {
        MyAdLoader().load(AdStates.homeResultNative, VResultNativeAdHandler(this))
    }

    override fun onInitData() {
        viewBinding.layoutOcr.setOnClickListener(MultiActionClickListener(this, 1))
        viewBinding.layoutTranslate.setOnClickListener(CopyOrResultClickListener(this, 1))
    }

    override fun onSetupViews() {
        val state = VpnManager.getInstance().state.value
        // Any state other than Connected shows the disconnection message and icon.
        if (state == ConnectionState.Connected) {
            viewBinding.tvState.text = getString(R.string.successful_connection)
            viewBinding.ivState.setImageResource(R.mipmap.ic_result_ok)
        } else {
            viewBinding.tvState.text = getString(R.string.successful_disconnection)
            viewBinding.ivState.setImageResource(R.mipmap.ic_result_no)
        }
        // With no selected line, tvName keeps its layout text.
        VpnManager.getInstance().selectedLine.value?.let { line ->
            viewBinding.tvName.text = line.name
        }
    }

    override val binding: ActivityVResultBinding get() {
        return viewBinding
    }

    override fun onResume() {
        super.onResume()
        // While disconnected, resuming schedules nothing.
        if (VpnManager.getInstance().isConnected()) {
            postDelayedTask()
        }
    }
}
