// Stand-in for shadowsocks-android's DataStore: the public settings store (kept in shared preferences
// of the device-protected storage), the service mode ("vpn" unless set) and the direct-boot switch.
package store

import android.content.Context
import android.content.SharedPreferences
import core.ServiceCore

object SettingsStore {
    class PublicStore {
        private val prefs: SharedPreferences
            get() = ServiceCore.deviceStorage.getSharedPreferences("settings_public", Context.MODE_PRIVATE)

        /** null when the key was never set. */
        fun getLong(key: String): Long? = prefs.takeIf { it.contains(key) }?.getLong(key, 0L)
        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
        fun getString(key: String): String? = prefs.getString(key, null)
        fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
    }

    val publicStore = PublicStore()
    val serviceMode: String get() = publicStore.getString("serviceMode") ?: "vpn"
    /**
     * In shadowsocks-android this also needs the device to support direct boot; here only the
     * stored switch counts.
     */
    val directBootAware: Boolean get() = publicStore.getBoolean("directBootAware")
}
