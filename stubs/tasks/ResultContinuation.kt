// Stand-in for Firebase Remote Config's step that turns a finished fetch into an empty result (fetch() gives Task<Void>).
package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import zb.KeyValueStore

class ResultContinuation : SuccessContinuation<KeyValueStore.Fetched, Void?> {
    override fun then(result: KeyValueStore.Fetched): Task<Void?> = Tasks.forResult(null)

    companion object {
        @JvmField
        val INSTANCE = ResultContinuation()
    }
}
