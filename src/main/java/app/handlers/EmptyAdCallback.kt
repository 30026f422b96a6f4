package app.handlers

import ads.AdCallback

/**
 * Overrides only onNoAd, and that override does nothing.
 */
class EmptyAdCallback : AdCallback() {
    override fun onNoAd() {
        // Empty implementation
    }
}
