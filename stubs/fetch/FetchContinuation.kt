// Stand-in for Firebase Remote Config's fetch step: given the cached fetch, fetches again when it has expired.
package fetch

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.a_2
import zb.KeyValueStore

class FetchContinuation(private val handler: a_2, private val minimumIntervalSeconds: Long) :
    Continuation<KeyValueStore.Fetched?, Task<KeyValueStore.Fetched>> {
    override fun then(task: Task<KeyValueStore.Fetched?>): Task<KeyValueStore.Fetched> =
        handler.fetchIfExpired(task.result, minimumIntervalSeconds)
}
