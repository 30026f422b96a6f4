/*
 * A single static call, also reachable from Java, that stores App.instance on the shared
 * AppContext.
 */
package app.core

import app.ads.AppContext
import com.garmedor.popular.App

/**
 * Gives the ad loader its Application before the first load.
 */
object AppInitializer {
    @JvmStatic
    fun initialize() {
        AppContext.instance.app = App.instance
    }
}
