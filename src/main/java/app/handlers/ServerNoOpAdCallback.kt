/*
 * Only the impression event is overridden, and it does nothing.
 */
package app.handlers

import app.ads.AdCallback

class ServerNoOpAdCallback : AdCallback() {
    override fun onAdImpression() {
        // No-op callback
    }
}
