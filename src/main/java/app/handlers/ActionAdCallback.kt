/*
 * Runs the given action when the ad is closed or fails, so the caller's flow continues either way.
 */
package app.handlers

import app.ads.AdCallback

class ActionAdCallback(
    private val action: () -> Unit
) : AdCallback() {
    override fun onAdClosed() {
        action()
    }

    override fun onAdFailed() {
        action()
    }
}
