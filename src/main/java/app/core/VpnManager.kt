/*
 * A singleton that runs the VPN connection through a LiveData state shared with ServiceCallback,
 * which overwrites it from service reports. toggle ignores taps while Connecting or Stopping,
 * sends a close broadcast when Connected, and otherwise picks a server line and starts the
 * service. The server list comes from the "v_lines" value, from the copy cached in
 * SharedPreferences, or from a built-in JSON list. The chosen line becomes a Profile, whose fields
 * are written into the private store before AppCore.startService runs. application must be
 * assigned before the first connect attempt.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import b6.ServiceClient
import app.model.ConnectionState
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import i6.Tracker
import app.model.ServerLine
import org.json.JSONArray
import java.io.IOException
import java.sql.SQLException
import java.util.Random
import yf.Logs
import z5.AppCore
import zb.KeyValueStore

class VpnManager {

    /**
     * toggle reads this with !!, so it must never be set to null.
     */
    val state = MutableLiveData(ConnectionState.Idle)

    val connection by lazy { ServiceClient() }


    /**
     * Bound to this instance, so service reports update this manager's state.
     */
    val callback by lazy { ServiceCallback(this) }

    /**
     * Holds the line picked by the latest connect attempt. It is left unchanged when no line could
     * be parsed.
     */
    val selectedLine = MutableLiveData<ServerLine>()

    fun isTransitioning(state: ConnectionState): Boolean =
        state == ConnectionState.Connecting || state == ConnectionState.Stopping

    fun isConnected(): Boolean = state.value == ConnectionState.Connected
    /**
     * Only the connect branch of toggle reads this. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    companion object {
        private val single by lazy { VpnManager() }

        @JvmStatic
        fun getInstance(): VpnManager = single
    }

    fun toggle() {
        // A tap while Connecting or Stopping does nothing, so repeated taps cannot start or stop
        // the service twice.
        if (isTransitioning(state.value!!)) {

        } else if (state.value == ConnectionState.Connected) {
            Log.d("CoreVpn", "close vpn")
            // Stopping stays until another writer, such as ServiceCallback, sets the state.
            state.value = ConnectionState.Stopping
            // setPackage limits the close broadcast to this app's own package.
            AppCore.app.sendBroadcast(
                Intent("com.github.shadowsocks.CLOSE").setPackage(AppCore.app.packageName)
            )
        } else {
            Log.d("CoreVpn", "open vpn")

            EventLogger.getInstance().logEvent("v_click")
            state.value = ConnectionState.Connecting
            val lines = KeyValueStore.getInstance().get("v_lines")

            // This list is used only when "v_lines" is empty and nothing is cached under
            // "lines_conf". Entries repeat, which weights the random pick: a GB entry listed four
            // times out of sixteen is chosen one time in four.
            val default =
                "[{\"ip\":\"203.0.113.1\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"AU\",\"port\":46641},{\"ip\":\"203.0.113.2\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"AU\",\"port\":46641},{\"ip\":\"203.0.113.3\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"AU\",\"port\":46641},{\"ip\":\"203.0.113.4\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"GB\",\"port\":46641},{\"ip\":\"203.0.113.4\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"GB\",\"port\":46641},{\"ip\":\"203.0.113.4\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"GB\",\"port\":46641},{\"ip\":\"203.0.113.4\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"GB\",\"port\":46641},{\"ip\":\"203.0.113.5\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"CA\",\"port\":46642},{\"ip\":\"203.0.113.5\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"CA\",\"port\":46642},{\"ip\":\"203.0.113.5\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"CA\",\"port\":46642},{\"ip\":\"203.0.113.5\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"CA\",\"port\":46642},{\"ip\":\"203.0.113.5\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"CA\",\"port\":46642},{\"ip\":\"203.0.113.6\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"US\",\"port\":46642},{\"ip\":\"203.0.113.6\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"US\",\"port\":46642},{\"ip\":\"203.0.113.6\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"US\",\"port\":46642},{\"ip\":\"203.0.113.6\",\"pwd\":\"SERVER_PASSWORD\",\"name\":\"US\",\"port\":46642}]"

            val cacheConf = application.getSharedPreferences(
                "app_config",
                Context.MODE_PRIVATE
            )

            // A non-empty remote value wins and is cached for later. An empty one falls back to
            // the last cached value, then to the default.
            val linesStr = if (lines.isEmpty()) {
                cacheConf.getString("lines_conf", default)
            } else {
                cacheConf.edit().putString("lines_conf", lines).apply()
                lines
            }

            val lineList = mutableListOf<ServerLine>()

            try {
                // Missing fields become "" or 0 through the opt getters. Any exception, such as a
                // non-object element leaving jsonObject null, ends the loop but keeps the lines
                // already added.
                val array = JSONArray(linesStr)
                for (i in 0 until array.length()) {
                    val jsonObject = array.optJSONObject(i)
                    val ip = jsonObject.optString("ip")
                    val pwd = jsonObject.optString("pwd")
                    val name = jsonObject.optString("name")
                    val port = jsonObject.optInt("port")
                    lineList.add(ServerLine(ip, pwd, name, port))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // State is already Connecting here. With no lines, the elvis run block sets it back to
            // Idle and returns from toggle without starting anything.
            val currentLine = if (lineList.isEmpty()) null else {
                // Uniform pick: with 16 entries, each index has a 1/16 chance.
                lineList.get(Random().nextInt(lineList.size))
            } ?: run {
                state.value = ConnectionState.Idle
                return
            }

            selectedLine.value = currentLine

            // Only name, host, password and remotePort come from the line. All other fields keep
            // the Profile defaults and are written to the store as they are.
            val currentProfile = Profile().apply {
                name = currentLine.name
                host = currentLine.ip
                password = currentLine.pwd
                remotePort = currentLine.port
            }

            EventLogger.getInstance().logEvent("v_start_connecting")
            currentProfile.udpFallback?.let { fallbackId ->
                try {
                    PrivateDatabase.p().f(fallbackId)
                } catch (e: SQLiteCantOpenDatabaseException) {
                    // An unopenable database is rethrown as IOException to toggle's caller, while
                    // other SQL errors are only logged.
                    throw IOException(e)
                } catch (e: SQLException) {
                    Logs.w(e)
                }
            }

            // write the chosen profile into the private store before starting the service
            val store = Tracker.privateStore
            val profileId = currentProfile.id
            // A null id removes the key instead of storing a value, and notifyChanged is issued
            // for that removal.
            if (profileId == null) {
                store.pairDao.delete("profileId")
                store.notifyChanged("profileId")
            } else {
                store.putLong("profileId", profileId)
            }
            store.putString("profileName", currentProfile.name)
            store.putString("proxy", currentProfile.host)
            store.putString("remotePortNum", currentProfile.remotePort.toString())
            store.putString("sitekey", currentProfile.password)
            store.putString("route", currentProfile.route)
            store.putString("remoteDns", currentProfile.remoteDns)
            store.putString("encMethod", currentProfile.method)
            store.putBoolean("isProxyApps", currentProfile.proxyApps)
            store.putBoolean("isBypassApps", currentProfile.bypass)
            store.putBoolean("isUdpDns", currentProfile.udpdns)
            store.putBoolean("isIpv6", currentProfile.ipv6)
            store.putBoolean("metered", currentProfile.metered)
            store.putString("Proxyed", currentProfile.individual)
            // A null plugin is stored as an empty string.
            store.putString("plugin", currentProfile.plugin ?: "")
            val udpFallback = currentProfile.udpFallback
            if (udpFallback == null) {
                store.pairDao.delete("udpFallback")
                store.notifyChanged("udpFallback")
            } else {
                store.putLong("udpFallback", udpFallback)
            }
            // profileDirty is cleared, again with notifyChanged, once every profile key has been
            // written.
            store.pairDao.delete("profileDirty")
            store.notifyChanged("profileDirty")
            AppCore.startService()
        }
    }
}
