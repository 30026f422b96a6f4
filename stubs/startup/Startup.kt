// Stand-in for the background-work set-up shadowsocks-android does at start (WorkManager.initialize):
// keeps the context that background work runs with; the latest call sets it.
package startup

import android.content.Context

object Startup {
    @Volatile
    var context: Context? = null
        private set

    /**
     * Each call here just replaces the context, while WorkManager's initialize throws when called
     * again.
     */
    @JvmStatic
    fun initialize(context: Context) {
        this.context = context
    }
}
