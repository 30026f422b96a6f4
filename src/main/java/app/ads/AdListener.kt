/*
 * Receives lifecycle events from a shown ad; the entry classes call it through their nullable
 * listener field.
 */
package app.ads

interface AdListener {
    fun onAdClosed()
    fun onAdClicked()
    fun onAdImpression()
    fun onAdFailed()
}
