// Stand-in for shadowsocks-android's DataStore private store (a key-value table in its private
// database): kept in the app's shared preferences, read by the stand-in service.
package i6

import android.content.Context
import android.content.SharedPreferences
import z5.AppCore

object Tracker {
    class PrivateStore {
        private val prefs: SharedPreferences
            get() = AppCore.app.getSharedPreferences("shadowsocks_private", Context.MODE_PRIVATE)

        inner class PairDao {
            fun delete(key: String) {
                prefs.edit().remove(key).apply()
            }
        }

        val pairDao = PairDao()

        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
        fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
        fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
        fun getString(key: String): String? = prefs.getString(key, null)

        /** No one in this app listens for private-store changes, so there is nobody to tell. */
        fun notifyChanged(key: String) {
        }
    }

    val privateStore = PrivateStore()
}
