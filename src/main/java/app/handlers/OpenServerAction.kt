/*
 * Starts ServerActivity from HomeWebActivity, asking for an automatic connection when the VPN is
 * not connected.
 */
package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.ServerActivity
import app.model.ConnectionState
import app.core.VpnManager

class OpenServerAction(private val activity: HomeWebActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, ServerActivity::class.java)
        // Any state other than Connected adds auto_connect=true; when already connected the extra
        // is omitted.
        if (VpnManager.getInstance().state.value != ConnectionState.Connected) {
            intent.putExtra("auto_connect", true)
        }
        activity.startActivity(intent)
    }
}
