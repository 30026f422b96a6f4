// Stand-in for the AppsFlyer attribution SDK: sends nothing; it records the dev key, listener and
// the start so a run can see that attribution was started.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set
    /** The context tracking was started with; null until startTracking. */
    var startedWith: Context? = null
        private set

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        conversionListener = listener
        return this
    }

    /**
     * Only records the context here; the AppsFlyer SDK reports the launch to its servers.
     */
    fun startTracking(context: Context) {
        checkNotNull(devKey) { "init must be called before startTracking" }
        startedWith = context
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
