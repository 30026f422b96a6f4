// Stand-in for FirebaseRemoteConfig: fetches from the local settings file of zb.KeyValueStore through
// its fetch handler and activates into that one store, which b(key) reads.
package zb

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.a_2
import java.util.concurrent.Executor

class b_2 private constructor() {
    /** The stand-in fetches from a local file, so the work runs on the calling thread. */
    val executor = Executor { it.run() }
    val fetchHandler = a_2()

    /** getString: the activated value, "" when none. */
    fun b(key: String): String = KeyValueStore.getInstance().get(key)

    /** Makes the last fetched values active; the result tells whether they changed anything. */
    fun activate(): Task<Boolean> {
        val fetched = fetchHandler.e_4.last ?: return Tasks.forResult(false)
        return Tasks.forResult(KeyValueStore.getInstance().activate(fetched))
    }

    companion object {
        private val instance by lazy { b_2() }

        /** getInstance() */
        @JvmStatic
        fun a(): b_2 = instance
    }
}
