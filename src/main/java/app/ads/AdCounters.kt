/*
 * Persists daily ad click and show counts in an MMKV store that wipes itself when the calendar day
 * changes. The getters check the day before reading; writers read a getter, check the day again,
 * then store.
 */
package app.ads

import com.tencent.mmkv.MMKV

object AdCounters {
    val store: MMKV = MMKV.mmkvWithID("a_data", 2)
    fun resetIfNewDay() {
        // Whole days since the epoch in UTC, e.g. 90,000,000 ms gives day 1.
        val currentDay = System.currentTimeMillis() / 86400000L
        if (store.decodeLong("c_day", 0L) == 0L) {
            store.encode("c_day", currentDay)
        } else if (store.decodeLong("c_day", 0L) != currentDay) {
            // Clears every key in the store, not only the counters, then writes the day back.
            store.clearAll()
            store.encode("c_day", currentDay)
        }
    }

    val clickTimes: Int
        get() {
            resetIfNewDay()
            return store.decodeInt("c_times")
        }
    val showTimes: Int
        get() {
            resetIfNewDay()
            return store.decodeInt("s_times")
        }
}
