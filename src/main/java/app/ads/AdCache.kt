/*
 * Keeps loaded ad entries in memory, queued under each ad name, and hands out the oldest entry in
 * a queue after dropping expired ones. pollAd calls filterCache, which prunes the stored queue in
 * place before pollAd takes its head. The map and its queues are shared, unsynchronised state held
 * by this singleton.
 */
package app.ads

import java.util.LinkedList

object AdCache {
    /**
     * Keyed by ad name, the same string pollAd reads from AdState.adName; a name with no entry
     * yields null rather than an empty queue.
     */
    val cache: HashMap<String, LinkedList<AdEntry>> = HashMap()
    fun pollAd(adState: AdState): AdEntry? {
        val adQueue = filterCache(adState.adName)
        if (adQueue.isNullOrEmpty())
            return null
        // Takes the head, so entries come out in the order they sit in the list; the entry leaves
        // the cache and cannot be polled twice.
        return adQueue.removeAt(0)
    }

    /**
     * Mutates the cached list itself, so every caller sees the pruned queue; returns null only
     * when the name has no queue at all.
     */
    fun filterCache(adName: String): LinkedList<AdEntry>? {
        val adQueue = cache[adName] ?: return null
        val iterator = adQueue.iterator()
        while (iterator.hasNext()) {
            val adEntry = iterator.next()
            // 3,000,000 ms is 50 minutes: an entry loaded at t=0 is kept at t=2,999,999 and
            // removed at t=3,000,001.
            if (System.currentTimeMillis() - adEntry.loadTime > 3000000L)
                iterator.remove()
        }
        return adQueue
    }

    val configJson: String =
        "eyJjb3VudF9jIjo1LCJjb3VudF9zIjozMCwibGlzdCI6eyJwdWJsaWNfaW50ZXJzIjpbeyJhX2siOiJjYS1hcHAtcHViLTkzMDA2NDgwMjM2NzI3NzEvNTc4OTIzMjk3NiIsImFfcCI6NCwiYV9zIjoiYWRtb2IiLCJhX3QiOiJpdCJ9XSwid2VsY29tZV9lbnRlcl9pbnRlcnMiOlt7ImFfayI6ImNhLWFwcC1wdWItOTMwMDY0ODAyMzY3Mjc3MS8xODQ5OTg3OTY5IiwiYV9wIjo0LCJhX3MiOiJhZG1vYiIsImFfdCI6Iml0In1dLCJ2X2NsZWFuX3RyYW5zbGF0ZV9vY3JfaW50ZXJzIjpbeyJhX2siOiJjYS1hcHAtcHViLTkzMDA2NDgwMjM2NzI3NzEvODM2MTgxMTAyMiIsImFfcCI6NCwiYV9zIjoiYWRtb2IiLCJhX3QiOiJpdCJ9XSwicHVibGljX25hdGl2ZSI6W3siYV9rIjoiY2EtYXBwLXB1Yi05MzAwNjQ4MDIzNjcyNzcxLzU3MzU2NDc2ODIiLCJhX3AiOjQsImFfcyI6ImFkbW9iIiwiYV90IjoibnQifV0sImhvbWVfcmVzdWx0X25hdGl2ZSI6W3siYV9rIjoiY2EtYXBwLXB1Yi05MzAwNjQ4MDIzNjcyNzcxLzMxMDk0ODQzNDYiLCJhX3AiOjQsImFfcyI6ImFkbW9iIiwiYV90IjoibnQifV0sInZfdHJhbnNsYXRlX211bHRpX25hdGl2ZSI6W3siYV9rIjoiY2EtYXBwLXB1Yi05MzAwNjQ4MDIzNjcyNzcxLzU1NDQwNzU5OTkiLCJhX3AiOjQsImFfcyI6ImFkbW9iIiwiYV90IjoibnQifV19fQ=="
}
