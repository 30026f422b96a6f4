/*
 * Turns an AdCallback into one lambda, so callers continue alike whether the ad shows or not.
 */
package com.garmedor.popular.activity

/**
 * Closing the ad and failing to show it both run onDone.
 */
class AdDoneCallback(private val onDone: () -> Unit) : app.ads.AdCallback() {

    override fun onAdClosed() {
        onDone()
    }

    override fun onAdFailed() {
        onDone()
    }
}
