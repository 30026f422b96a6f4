/*
 * Opens the result screen from the server screen, logging the step at error level first; the
 * server screen is not finished.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import com.garmedor.popular.activity.ServerActivity
import com.garmedor.popular.activity.VResultActivity

class ServerGoResultAction(private val serverActivity: ServerActivity) : () -> Unit {
    override fun invoke() {
        Log.e("ServerActivityLog", "goResult")
        serverActivity.startActivity(Intent(serverActivity, VResultActivity::class.java))
    }
}
