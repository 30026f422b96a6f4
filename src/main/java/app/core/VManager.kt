/*
 * A lazily created singleton. isReady and enabled both start false, and only onReferrerReady
 * changes them.
 */
package app.core

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the V (VPN) feature is offered. It becomes ready once the install referrer lookup has
 * ended (InstallReferrerUtils reports it through [onReferrerReady]) and is enabled when that
 * lookup gave a referrer. Listeners hear every change; a listener may remove itself while it is
 * being notified.
 */
class VManager {

    interface Listener {
        fun onStateChanged()
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot, which is what lets a listener remove itself
     * in the middle of the notify loop.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * Returns the live list, so callers add and remove listeners on it directly.
     */
    fun getListeners(): MutableList<Listener> = listeners

    var isReady = false
        private set

    private var enabled = false

    fun isEnabled(): Boolean = enabled

    /**
     * An empty or null referrer (lookup failed or unavailable) leaves the feature off.
     */
    fun onReferrerReady(referrer: String?) {
        // Both flags are set before any listener runs, so every listener reads the final state.
        // For example, "abc" enables the feature, while "" or null leaves it off. A repeated call
        // notifies the listeners again with the new value.
        enabled = !referrer.isNullOrEmpty()
        isReady = true
        for (listener in listeners) {
            listener.onStateChanged()
        }
    }

    companion object {
        private val single by lazy { VManager() }

        @JvmStatic
        fun getInstance(): VManager = single
    }
}
