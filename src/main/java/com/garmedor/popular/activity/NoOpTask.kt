/*
 * Ad callback whose close handler does nothing, for ads needing no follow-up.
 */
package com.garmedor.popular.activity

import app.ads.AdCallback

class NoOpTask : AdCallback() {
    override fun onAdClosed() {
    }
}
