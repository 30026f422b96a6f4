package com.garmedor.popular.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import app.model.ConnectionState

import com.infinities.popular.R

import databinding.VStateViewBinding

class VStateView : RelativeLayout {

    private val binding: VStateViewBinding

    init {
        // Inflated without a parent, then added with -1, -1 (MATCH_PARENT) for width and height.
        binding =
            VStateViewBinding.inflate(LayoutInflater.from(getContext()), null, false)
        addView(binding.root, -1, -1)
        // Posted so the current state is applied after construction, even if state is never set.
        post {
            updateState()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)


    /**
     * Setting state refreshes the views at once, so it must be set on the UI thread.
     */
    var state: ConnectionState = ConnectionState.Idle
        set(value) {
            field = value
            updateState()
        }

    fun updateState() {
        when (state) {

            ConnectionState.Connecting -> {
                binding.tvState.text = context.getString(R.string.connecting)
                binding.vLoading.visibility = View.VISIBLE
                binding.vLoading.start()
                binding.ivCircle.setImageResource(R.mipmap.ic_state_working)
                binding.ivState.visibility = View.GONE
                // 正在工作
                binding.vLoading.visibility = View.VISIBLE
                binding.layoutIdle.visibility = View.GONE
                binding.layoutConnecting.visibility = View.VISIBLE
                binding.layoutConnected.visibility = View.GONE
            }

            ConnectionState.Connected -> {
                binding.tvState.text = context.getString(R.string.connected)
                binding.vLoading.visibility = View.VISIBLE
                binding.vLoading.start()
                binding.ivCircle.setImageResource(R.mipmap.ic_state_working)
                binding.ivState.visibility = View.VISIBLE
                binding.vLoading.visibility = View.GONE
                binding.ivState.setImageResource(R.mipmap.ic_ok)
                // 正在工作
                binding.layoutIdle.visibility = View.GONE
                binding.layoutConnecting.visibility = View.GONE
                binding.layoutConnected.visibility = View.VISIBLE
            }

            // Stopping reuses the connecting layout and running point animation; only the text
            // differs.
            ConnectionState.Stopping -> {
                binding.tvState.text = context.getString(R.string.stopping)
                binding.vLoading.visibility = View.VISIBLE
                binding.vLoading.start()
                binding.ivCircle.setImageResource(R.mipmap.ic_state_working)
                binding.ivState.visibility = View.GONE
                binding.vLoading.visibility = View.VISIBLE
                // 正在工作
                binding.layoutIdle.visibility = View.GONE
                binding.layoutConnecting.visibility = View.VISIBLE
                binding.layoutConnected.visibility = View.GONE
            }

            else -> {
                // Covers Idle and any other state: stops the point animation and shows the power
                // icon.
                binding.tvState.text = context.getString(R.string.connect)
                binding.vLoading.visibility = View.GONE
                binding.vLoading.stop()
                binding.ivCircle.setImageResource(R.mipmap.ic_state_idle)
                binding.ivState.visibility = View.VISIBLE
                binding.vLoading.visibility = View.GONE
                binding.ivState.setImageResource(R.mipmap.ic_power)
                binding.layoutIdle.visibility = View.VISIBLE
                binding.layoutConnecting.visibility = View.GONE
                binding.layoutConnected.visibility = View.GONE
            }
        }
    }

    /**
     * Clicks go to the inner click area and the circle icon, not to this container.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.layoutClick.setOnClickListener(l)
        binding.ivCircle.setOnClickListener(l)
    }

    companion object {
        const val DEFAULT_STATE = 0

    }

}
