package app.handlers

import app.ads.AdCallback

/**
 * onAdClosed does nothing; usable wherever an AdCallback is required without work.
 */
class NoOpTask() : AdCallback() {
    override fun onAdClosed() = Unit
}
