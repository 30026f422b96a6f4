// Stand-in for Firebase Remote Config's step that turns a finished fetch into an empty result (fetch() gives Task<Void>).
package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

class ResultContinuation : SuccessContinuation<Any?, Void?> {
    override fun then(result: Any?): Task<Void?> = Task.forResult(null)

    companion object {
        @JvmField
        val INSTANCE = ResultContinuation()
    }
}
