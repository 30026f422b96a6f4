// Stand-in for Firebase Remote Config's fetch handler: a cache of the last fetch (e_4), fetch
// settings (g) and the executor fetches run on (c). Fetching reads zb.KeyValueStore's settings file.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import zb.KeyValueStore
import java.util.concurrent.Executor

class a_2 {
    /** The last fetched snapshot; b() gives it as a finished task (null before any fetch). */
    class FetchedCache {
        @Volatile
        var last: KeyValueStore.Fetched? = null

        fun b(): Task<KeyValueStore.Fetched?> = Tasks.forResult(last)
    }

    /** Fetch settings, read from the same settings file (e.g. minimum_fetch_interval_in_seconds). */
    class Settings {
        fun getLong(key: String, default: Long): Long = KeyValueStore.getInstance().fetch().values[key]?.toLongOrNull() ?: default
    }

    class Metadata {
        val a = Settings()
    }

    val g = Metadata()
    val e_4 = FetchedCache()
    val c = Executor { it.run() }

    /**
     * Fetches unless [cached] is younger than [minimumIntervalSeconds] and its file is unchanged;
     * the result is stored as the cache's last fetch.
     */
    fun fetchIfExpired(cached: KeyValueStore.Fetched?, minimumIntervalSeconds: Long): Task<KeyValueStore.Fetched> {
        val file = KeyValueStore.settingsFile()
        val fresh = cached != null && cached.source == file && cached.modified == (file?.lastModified() ?: 0L) &&
            System.currentTimeMillis() - cached.fetchedAt < minimumIntervalSeconds * 1000
        // A fetch here just rereads the local settings file through KeyValueStore, where Remote
        // Config's fetch handler requests the values from the Firebase backend over the network.
        val fetched = if (fresh) cached!! else KeyValueStore.getInstance().fetch()
        e_4.last = fetched
        return Tasks.forResult(fetched)
    }

    companion object {
        /** Default minimum fetch interval: 12 hours. */
        const val i = 43200L
    }
}
