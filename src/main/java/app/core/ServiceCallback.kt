/*
 * Turns reports from the VPN service client into VpnManager's shared LiveData state. Only the
 * connect event and state changes update the state; the other callbacks do nothing.
 */
package app.core

import android.util.Log
import b6.ServiceClient
import b6.ServiceData
import b6.TrafficStats
import app.model.ConnectionState

class ServiceCallback(val manager: VpnManager) : ServiceClient.Callback {
    override fun onServiceConnected(data: ServiceData) {
        Log.d("CoreVpn", "onServiceConnected: ${data.state}")
        manager.state.value =
            try {
                // The service sends its state as an ordinal. An index outside the enum's range
                // throws and falls back to Idle. Stopped is shown as Idle, so a stopped service
                // looks the same as one that never started.
                ConnectionState.values()[data.state].let {
                    if (it == ConnectionState.Stopped) ConnectionState.Idle else it
                }
            } catch (e: Exception) {
                ConnectionState.Idle
            }
    }

    override fun onServiceDisconnected() {
    }

    override fun onBinderDied() {
    }

    override fun onStateChanged(state: ConnectionState, profileName: String?, msg: String?) {
        Log.d("CoreVpn", "state: ${state}")
        manager.state.value = state
    }

    override fun onTrafficUpdated(profileId: Long, stats: TrafficStats) {
    }

    override fun onTrafficPersisted(profileId: Long) {
    }
}
