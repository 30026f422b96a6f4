// Stand-in for shadowsocks-android's Core as the VPN manager calls it: the Application (the one
// core.ServiceCore holds) and starting the service of the configured mode.
package z5

import android.app.Application
import android.content.Intent
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.TransproxyService
import com.github.shadowsocks.bg.VpnService
import core.ServiceCore
import store.SettingsStore

object AppCore {
    val app: Application get() = ServiceCore.app

    fun startService() {
        val service = when (SettingsStore.serviceMode) {
            "proxy" -> ProxyService::class.java
            "transproxy" -> TransproxyService::class.java
            else -> VpnService::class.java
        }
        // shadowsocks-android starts it with startForegroundService, while plain startService is
        // refused for background apps from Android 8.
        app.startService(Intent(app, service))
    }
}
