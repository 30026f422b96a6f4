/*
 * A lazily built singleton whose logEvent writes each event name at debug level under the tag
 * EventLogger.
 */
package app.core

import android.util.Log

/**
 * The app's analytics events (v_click, v_show ...). Each event goes to the log.
 */
class EventLogger {

    fun logEvent(name: String) {
        Log.d("EventLogger", name)
    }

    companion object {
        private val single by lazy { EventLogger() }

        @JvmStatic
        fun getInstance(): EventLogger = single
    }
}
