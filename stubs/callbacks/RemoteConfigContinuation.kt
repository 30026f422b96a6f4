// Stand-in for Firebase Remote Config's continuations on a finished fetch; kind picks the step (2: activate).
package callbacks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import zb.b_2

class RemoteConfigContinuation(private val config: b_2, private val kind: Int) : SuccessContinuation<Void?, Boolean> {
    override fun then(result: Void?): Task<Boolean> = when (kind) {
        2 -> config.activate()
        else -> throw IllegalArgumentException("Unknown step $kind")
    }
}
