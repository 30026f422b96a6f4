/*
 * Overrides only onAdClosed, with an empty body; every other AdCallback member stays inherited.
 */
package app.handlers

import app.ads.AdCallback

/**
 * onAdClosed does nothing; usable wherever an AdCallback is required without work.
 */
class NoOpAdCallback : AdCallback() {
    override fun onAdClosed() = Unit
}
