package app.handlers

import app.ads.AdCallback

/**
 * Overrides only onAdFailed, and that override does nothing.
 */
class EmptyAdCallback : AdCallback() {
    override fun onAdFailed() {
        // Empty implementation
    }
}
