/*
 * Process-wide singleton in which each startSession call overwrites sessionStart with the current
 * wall-clock time in epoch milliseconds; only this object can set it.
 */
package platform

import android.util.Log

/**
 * Marks the start of a home-screen session: the time of the latest start is kept.
 */
object PlatformHandler {
    var sessionStart = 0L
        private set

    fun startSession() {
        sessionStart = System.currentTimeMillis()
        Log.d("PlatformHandler", "session start: $sessionStart")
    }
}
