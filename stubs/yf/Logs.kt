// Stand-in for shadowsocks-android's Timber logging as the VPN manager calls it: warnings go to
// the Android log.
package yf

import android.util.Log

object Logs {
    @JvmStatic
    fun w(t: Throwable) {
        Log.w("shadowsocks", t)
    }
}
