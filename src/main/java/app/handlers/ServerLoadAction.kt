/*
 * Callable run when a server connection is ready: it stores the state on ServerActivity, notifies
 * it, and opens VResultActivity only from the interstitial's completion callback.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import com.garmedor.popular.activity.ServerActivity
import com.garmedor.popular.activity.VResultActivity
import app.model.ConnectionState

class ServerLoadAction(
    private val activity: ServerActivity,
    private val model: ConnectionState

) : () -> Unit {
    override fun invoke() {
        activity.connectionState = model
        activity.onConnectionReady()
        activity.showInterstitial {
            Log.e("ServerActivityLog", "goResult")
            val intent = Intent(activity, VResultActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
