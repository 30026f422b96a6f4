package com.garmedor.popular.activity

import ads.AdShowListener

/**
 * Closing the ad and failing to show it both run onDone.
 */
class AdCallback(private val onDone: () -> Unit) : AdShowListener() {

    override fun onAdClosed() {
        onDone()
    }

    override fun onAdFailedToShow() {
        onDone()
    }
}
