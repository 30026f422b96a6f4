/*
 * Loads an ad for a placement by trying its configured ids one after another, then caches the ad.
 * load runs on the main dispatcher. It decodes the configuration, keeps only the placement's
 * entries, and checks the show and click limits and the cache before calling loadAd. loadAd
 * suspends on each id until a loader callback resumes it. Every path ends in finishLoad, which
 * clears the loading flag and fires the stored callback once.
 */
package app.ads

import android.util.Base64
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import java.util.LinkedList
import org.json.JSONObject

internal class MyAdLoader : CoroutineScope {
    /**
     * Built on first use and then reused for every admob request.
     */
    private val admobLoader by lazy(AdmobLoaderFactory.instance)

    /**
     * The flag is cleared before the callback runs, so a callback that calls load again is not
     * turned away as already loading. The callback is dropped afterwards, so it fires at most once
     * per load.
     */
    private fun finishLoad(success: Boolean, adState: AdState) {
        adState.isLoading.set(false)
        val callback = adState.callback
        callback?.invoke(success)
        adState.callback = null
    }

    /**
     * Consumes idList by removing each config it tries. For example, if the first of two configs
     * resumes null and the second resumes an ad, the second ad is returned and the list is left
     * empty.
     */
    private suspend fun loadAd(adState: AdState, idList: LinkedList<AdConfig>): AdEntry? {
        Log.i("adLog", "$adState loadAd")
        if (idList.isEmpty()) {
            Log.i("adLog", "$adState all ids failed")
            return null
        }
        // Try each configured id in order until one delivers an ad
        while (true) {
            if (idList.isEmpty()) {
                Log.i("adLog", "$adState all ids failed")
                return null
            }
            val config = idList.removeAt(0)
            Log.i("adLog", "$config request")
            // Stays suspended until the matching load callback resumes the continuation, which may
            // be resumed only once.
            val adEntry = suspendCancellableCoroutine<AdEntry?> {
                val list = arrayListOf<String>()
                // An unsupported mediation or ad type makes this chain yield null, so the elvis
                // below resumes with null and the loop moves on to the next id.
                when (config.mediation) {
                    "admob" -> admobLoader
                    else -> null
                }?.run {
                    when (config.type) {
                        "op" -> {
                            Log.i("adLog", "$config loadOpen--->")

                            loadOpen(
                                it,
                                AppContext.instance.app,
                                list,
                                OpenLoadCallback(config) { ad -> it.resume(ad) }
                            )
                        }
                        "it" -> {
                            Log.i("adLog", "$config loadInterstitial--->")
                            loadInterstitial(
                                it,
                                AppContext.instance.app,
                                list,
                                InterstitialLoadCallback(config) { ad -> it.resume(ad) }
                            )
                        }
                        "nt" -> {
                            Log.i("adLog", "$config loadNative--->")

                            loadNative(
                                it,
                                AppContext.instance.app,
                                list,
                                NativeLoadCallback(config) { ad -> it.resume(ad) }
                            )
                        }
                        else -> null
                    }
                } ?: it.resume(null)
            }
            if (adEntry != null) {
                return adEntry
            }
        }
    }

    /**
     * The callback is stored before the loading check. A call made during a running load therefore
     * replaces the earlier callback, and only the latest caller hears the result.
     */
    fun load(adPlacement: AdState, callback: ((Boolean) -> Unit)?) = launch(Dispatchers.Main) {
        // Returns null on any exception, such as bad Base64, invalid JSON or a missing count or
        // entry field. One malformed entry therefore voids the whole list.
        fun configs(): LinkedList<AdConfig>? = let {
            return@let try {
                val name = adPlacement.adName
                // Remote config value is Base64 encoded; an empty value falls back to the bundled default
                val config = RemoteConfigHolder.remoteConfig.b("ad_conf_release").ifEmpty {
                    AdCache.configJson
                }
                val configJson = String(Base64.decode(config, Base64.NO_WRAP), Charsets.UTF_8)
                val json = JSONObject(configJson)
                val count_c = json.getInt("count_c")
                val count_s = json.getInt("count_s")
                LinkedList<AdConfig>().let {
                    json.optJSONObject("list")?.run {
                        // Only the array under the key equal to the placement's adName is read,
                        // and items in it that are not objects are skipped.
                        keys().forEach { adName ->
                            if (adName == name) {
                                optJSONArray(adName)?.run {
                                    for (index in 0 until length()) {
                                        optJSONObject(index)?.run {
                                            it.add(
                                                AdConfig(
                                                    adName,
                                                    count_s,
                                                    count_c,
                                                    this.getString("a_k"),
                                                    this.getString("a_t"),
                                                    this.getString("a_s"),
                                                    this.getInt("a_p")
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The sorted order is the order in which loadAd tries the ids.
                    it.takeIf { it.size > 1 }?.sortWith(ConfigPriorityComparator())
                    it
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }


        Log.i("adLog", "$adPlacement load")
        adPlacement.callback = callback
        if (adPlacement.isLoading.get()) {
            Log.i("adLog", "$adPlacement is loading")
            return@launch
        }
        val adConfig = configs()
        if (adConfig == null || adConfig.isEmpty()) {
            Log.i("adLog", "$adPlacement adConfig is null")
            finishLoad(false, adPlacement)
            return@launch
        }
        // Set only after the configuration parses, so early failures never leave the flag set.
        adPlacement.isLoading.set(true)
        // The first entry after sorting supplies the limits and the cache key for the whole
        // placement.
        val config = adConfig[0]
        Log.i(
            "adLog",
            "check limit-> showTimes:${AdCounters.showTimes} showLimit:${config.showLimit} clickTimes:${AdCounters.clickTimes} clickLimit:${config.clickLimit}"
        )
        // Reaching either limit ends the load as a failure. For example, showTimes 5 with
        // showLimit 5 stops it, because the check is >=.
        if (AdCounters.showTimes >= config.showLimit || AdCounters.clickTimes >= config.clickLimit) {
            finishLoad(false, adPlacement)
            return@launch
        }
        // A non-empty cache for the placement counts as success, and no request is made.
        val cacheList = AdCache.filterCache(config.adName)
        if (cacheList != null && cacheList.isNotEmpty()) {
            Log.i("adLog", "$adPlacement has cache ads -> ${cacheList.size}")
            finishLoad(true, adPlacement)
            return@launch
        }

        val newAd = loadAd(adPlacement, adConfig)
        if (newAd != null) {
            // The cache is read again because it may have changed while loadAd was suspended. The
            // new ad is appended, the list is sorted, and it is stored back under the placement's
            // name.
            val list = AdCache.filterCache(config.adName) ?: LinkedList<AdEntry>()
            list.add(newAd)
            if (list.size > 1) {
                list.sortWith(PriorityComparator())
            }
            AdCache.cache[config.adName] = list
            finishLoad(true, adPlacement)
            return@launch
        } else {
            finishLoad(false, adPlacement)
            return@launch
        }
    }

    /**
     * Each access creates a fresh SupervisorJob, so every launch gets its own parent job; launch
     * supplies the main dispatcher itself.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob()

    private object AdmobLoaderFactory {
        val instance: () -> AdmobLoader = {
            AdmobLoader()
        }
    }
}
