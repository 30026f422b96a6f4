/*
 * Holds one process-wide AppState through getInstance. application is lateinit, so reading it
 * before it is assigned throws.
 */
package common

import android.app.Application

/**
 * App-wide state: the running Application, and whether a return to the foreground should skip
 * the welcome screen (skipped while [skipWelcome] is set).
 */
class AppState private constructor() {
    lateinit var application: Application
    var skipWelcome = false

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance() = instance
    }
}
