package common

import android.app.Application

/**
 * App-wide state: the running Application, and whether a return to the foreground should skip
 * the welcome screen (set while the app sends the user out, e.g. to the camera or the VPN dialog).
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
