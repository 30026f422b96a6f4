/*
 * Starts one AdMob load per call for an app open, interstitial or native ad. Each call follows the
 * same steps: check the waiting continuation, then pass callback.config.id, a fresh AdRequest and
 * the load callback to the matching SDK load. The caller creates the continuation and the callback
 * together. The SDK later reports the outcome through that callback, which ends the wait. Native
 * loads differ because an item has to exist before the request, so that the SDK listener has
 * somewhere to count events.
 */
package app.ads

import android.app.Application
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CancellableContinuation

/**
 * Requests one ad of a config from AdMob. The load callback resumes the waiting loader; a loader
 * that is no longer waiting (cancelled) sends no request. The list goes with the request as its
 * neighbouring content urls.
 */
class AdmobLoader {
    fun loadOpen(
        continuation: CancellableContinuation<AdEntry?>,
        app: Application,
        list: List<String>,
        callback: OpenLoadCallback
    ) {
        if (!continuation.isActive) return
        AppOpenAd.load(app, callback.config.id, request(list), callback)
    }

    fun loadInterstitial(
        continuation: CancellableContinuation<AdEntry?>,
        app: Application,
        list: List<String>,
        callback: InterstitialLoadCallback
    ) {
        if (!continuation.isActive) return
        InterstitialAd.load(app, callback.config.id, request(list), callback)
    }

    /**
     * The native item is made before the request: its SDK listener counts the ad's impressions
     * and clicks, and reports a load failure to the callback through errorCallback.
     */
    fun loadNative(
        continuation: CancellableContinuation<AdEntry?>,
        app: Application,
        list: List<String>,
        callback: NativeLoadCallback
    ) {
        if (!continuation.isActive) return
        // The item takes the config's priority now, so every ad this request delivers carries it.
        val item = NativeAdItem(callback.config.priority)
        item.errorCallback = callback
        AdLoader.Builder(app, callback.config.id)
            .forNativeAd { nativeAd ->
                item.nativeAd = nativeAd
                // The timestamp is refreshed before callback.callback runs, so the callback always
                // receives an item stamped with this load.
                item.refreshTimestamp()
                callback.callback(item)
            }
            .withAdListener(item.adListener)
            .build()
            .loadAd(request(list))
    }

    /**
     * A new AdRequest is built for every load, so requests never share one object.
     */
    private fun request(list: List<String>): AdRequest =
        AdRequest.Builder().setNeighboringContentUrls(list).build()
}
