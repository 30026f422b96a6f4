// Stand-in for shadowsocks-android's ShadowsocksConnection: the ServiceConnection the app binds to
// the service with. Once bound it registers [callback] with the service and hands it the service.
package b6

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.model.ConnectionState

class ServiceClient : ServiceConnection {
    interface Callback {
        fun onServiceConnected(data: ServiceData)
        fun onServiceDisconnected()
        fun onBinderDied()
        fun onStateChanged(state: ConnectionState, profileName: String?, msg: String?)
        fun onTrafficUpdated(profileId: Long, stats: TrafficStats)
        fun onTrafficPersisted(profileId: Long)
    }

    var connectionActive = false
    var callback: Callback? = null
    private var service: ServiceData? = null

    /**
     * Unlike the library, which wraps the binder through AIDL, this casts it to ServiceData and
     * does nothing for another binder type or no callback.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val data = binder as? ServiceData ?: return
        val cb = callback ?: return
        service?.unregisterCallback(cb)
        service = data
        data.registerCallback(cb)
        cb.onServiceConnected(data)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        callback?.let { service?.unregisterCallback(it) }
        service = null
        callback?.onServiceDisconnected()
    }

    override fun onBindingDied(name: ComponentName?) {
        service = null
        callback?.onBinderDied()
    }
}
