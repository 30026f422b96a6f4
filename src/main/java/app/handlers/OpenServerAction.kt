package app.handlers

import android.content.Intent
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.ServerActivity
import c6.l_2
import connection.ConnectionManager

class OpenServerAction(private val activity: HomeWebActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, ServerActivity::class.java)
        // Asks for auto-connect only when the connection state is not Connected.
        if (ConnectionManager.getInstance().state.d() != l_2.Connected) {
            intent.putExtra("auto_connect", true)
        }
        activity.startActivity(intent)
    }
}
