package app.ads

/**
 * An [AdListener] with empty bodies: subclasses override only the events they act on.
 */
open class AdCallback : AdListener {
    override fun onAdClosed() {
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }

    override fun onAdFailed() {
    }
}
