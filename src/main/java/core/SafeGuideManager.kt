/*
 * A lazily created singleton whose guide check simply follows the VManager singleton's enabled
 * state. It keeps no state of its own.
 */
package core

import app.core.VManager

/**
 * Decides whether the home screen offers the safe (VPN) guide: only while the VPN feature is
 * enabled. HomeWebActivity keeps the "shown once" flag.
 */
class SafeGuideManager {
    companion object {
        private val shared by lazy { SafeGuideManager() }

        @JvmStatic
        fun getInstance(): SafeGuideManager = shared
    }

    fun shouldShowGuide(): Boolean = VManager.getInstance().isEnabled()
}
