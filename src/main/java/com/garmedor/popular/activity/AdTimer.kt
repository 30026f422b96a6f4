/*
 * Gives an interstitial ad time to load, on a 20-second countdown ticking every 200 ms. From
 * startMs onward, onDone runs as soon as the activity reports the ad loaded, and otherwise when
 * the countdown finishes.
 */
package com.garmedor.popular.activity

import android.os.CountDownTimer

class AdTimer(private val startMs: Long, private val activity: ServerActivity, private val onDone: () -> Unit) : CountDownTimer(20000, 200) {

    override fun onFinish() {
        onDone()
    }

    override fun onTick(pass: Long) {
        // pass is the time left, so this skips ticks until startMs has elapsed. With startMs 5000,
        // ticks with more than 15000 ms left return here, so onDone cannot run before about 5 s.
        if (pass > 20000 - startMs) {
            return
        }
        if (activity.intersLoaded) {
            cancel()
            onDone()
        }
    }

}
