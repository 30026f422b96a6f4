/*
 * Base for a loaded ad: priority, load time used for cache expiry, and an optional event listener.
 */
package app.ads

abstract class AdEntry(val priority: Int) {
    var loadTime: Long = System.currentTimeMillis()
    @JvmField
    var listener: AdListener? = null

    fun refreshTimestamp() {
        loadTime = System.currentTimeMillis()
    }
}
