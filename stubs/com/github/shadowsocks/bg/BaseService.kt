// Stand-in for shadowsocks-android's VPN/proxy services (the library's BaseService): it never
// tunnels traffic. A start command reads the profile that VpnManager wrote into the private store
// (i6.Tracker), opens a plain TCP connection to its host:port and reports Connecting, then
// Connected (or Stopped when the connection fails) to the callbacks registered through its binder.
// The CLOSE broadcast (com.github.shadowsocks.CLOSE) stops it: Stopping, then Stopped.
package com.github.shadowsocks.bg

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.model.ConnectionState
import b6.ServiceClient
import b6.ServiceData
import i6.Tracker
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread
import yf.Logs

abstract class BaseService : Service() {
    private var state = ConnectionState.Idle
    private var profileName: String? = null
    private var socket: Socket? = null
    private var receiverRegistered = false
    /**
     * A plain in-process list here; the library keeps its callbacks in a RemoteCallbackList
     * reached through AIDL across processes.
     */
    private val callbacks = mutableListOf<ServiceClient.Callback>()
    private val mainHandler = Handler(Looper.getMainLooper())

    inner class LocalBinder : Binder(), ServiceData {
        override val state: Int get() = this@BaseService.state.ordinal
        override fun registerCallback(callback: ServiceClient.Callback) {
            callbacks.add(callback)
        }

        override fun unregisterCallback(callback: ServiceClient.Callback) {
            callbacks.remove(callback)
        }
    }

    private val binder = LocalBinder()

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stopRunner()
        }
    }

    override fun onBind(intent: Intent): IBinder? =
        if (intent.action == ACTION_SERVICE) binder else null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while connecting, connected or stopping changes nothing.
        if (state != ConnectionState.Idle && state != ConnectionState.Stopped) return START_NOT_STICKY
        val store = Tracker.privateStore
        profileName = store.getString("profileName")
        val host = store.getString("proxy")
        val port = store.getString("remotePortNum")?.toIntOrNull()
        if (!receiverRegistered) {
            val filter = IntentFilter(ACTION_CLOSE)
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(closeReceiver, filter, RECEIVER_NOT_EXPORTED)
            else registerReceiver(closeReceiver, filter)
            receiverRegistered = true
        }
        changeState(ConnectionState.Connecting)
        val sock = Socket()
        socket = sock
        thread(name = "ServiceConnect") {
            val connected = try {
                sock.connect(InetSocketAddress(host, port ?: -1), CONNECT_TIMEOUT_MS)
                true
            } catch (e: Exception) {
                Logs.w(e)
                false
            }
            mainHandler.post {
                // A stop or a newer start while connecting makes this result stale.
                if (socket === sock && state == ConnectionState.Connecting) {
                    // A failed connect goes straight to Stopped, without Stopping.
                    if (connected) changeState(ConnectionState.Connected) else stopped()
                }
            }
        }
        return START_NOT_STICKY
    }

    private fun stopRunner() {
        if (state == ConnectionState.Idle || state == ConnectionState.Stopped) return
        changeState(ConnectionState.Stopping)
        stopped()
    }

    private fun stopped() {
        closeSocket()
        changeState(ConnectionState.Stopped)
        unregisterClose()
        stopSelf()
    }

    private fun changeState(newState: ConnectionState) {
        state = newState
        for (callback in callbacks.toList()) {
            // The message is always null here; the library passes the failure's message along with
            // Stopped.
            callback.onStateChanged(newState, profileName, null)
        }
    }

    private fun closeSocket() {
        try {
            socket?.close()
        } catch (e: Exception) {
            Logs.w(e)
        }
        socket = null
    }

    private fun unregisterClose() {
        if (receiverRegistered) {
            unregisterReceiver(closeReceiver)
            receiverRegistered = false
        }
    }

    override fun onDestroy() {
        closeSocket()
        unregisterClose()
        super.onDestroy()
    }

    companion object {
        const val ACTION_SERVICE = "com.github.shadowsocks.SERVICE"
        const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"
        const val CONNECT_TIMEOUT_MS = 5000
    }
}
