/*
 * Keeps a single lazily created AppContext whose app field must hold the Application before
 * loaders use it.
 */
package app.ads

import android.app.Application

class AppContext private constructor() {
    lateinit var app: Application
    var initialized = false

    companion object {
        val instance by lazy(AppContextFactory.instance)
    }

    private object AppContextFactory {
        val instance: () -> AppContext = {
            AppContext()
        }
    }
}
