// Stand-in for shadowsocks-android's log tree: writes each record to the Android log.
package core

import android.util.Log
import logging.LogTrees

class LogTree : LogTrees.Tree() {
    override fun log(priority: Int, message: String?, t: Throwable?) {
        val text = listOfNotNull(message, t?.let(Log::getStackTraceString)).joinToString("\n")
        Log.println(priority, "shadowsocks", text)
    }
}
