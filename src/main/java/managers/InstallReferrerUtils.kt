/*
 * Process-wide singleton, reached through getInstance, which ReferrerRunnable fills in by setting
 * installReferrer, then isReady, then running every listener in list order.
 */
package managers

import android.content.SharedPreferences
import app.core.VManager

/**
 * The install referrer, cached in [preferences] under "installReferrer". Once it is known (from the
 * cache or the lookup) [isReady] is set and every listener hears [Listener.onReady]; the first
 * listener reports it to [VManager].
 */
class InstallReferrerUtils private constructor() {
    fun interface Listener {
        fun onReady()
    }

    lateinit var preferences: SharedPreferences
    var installReferrer: String? = null
    var isReady = false
    /**
     * This first listener reads installReferrer when it fires, not when it is created, so it
     * reports the value set just before onReady.
     */
    val listeners: MutableList<Listener> = mutableListOf(Listener { VManager.getInstance().onReferrerReady(installReferrer) })

    companion object {
        private val instance = InstallReferrerUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
