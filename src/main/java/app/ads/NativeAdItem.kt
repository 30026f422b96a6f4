/*
 * Holds a loaded native ad, its SDK event listener and a load error hook, and binds the ad's
 * assets into a NativeAdView. Clicks and impressions update AdCounters before reaching the entry's
 * listener; load failures go to errorCallback.
 */
package app.ads

import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdItem(num: Int) : AdEntry(num) {
    var nativeAd: NativeAd? = null
    /**
     * Matches NativeLoadCallback's function type, so one can be assigned here to turn a load
     * failure into a null result.
     */
    var errorCallback: ((LoadAdError) -> Unit)? = null
    /**
     * Built per entry, so its callbacks reach this entry's own listener and errorCallback.
     */
    val adListener = object : com.google.android.gms.ads.AdListener() {
        override fun onAdClicked() {
            val clicks = AdCounters.clickTimes + 1
            AdCounters.resetIfNewDay()
            AdCounters.store.encode("c_times", clicks)
            listener?.onAdClicked()
        }

        override fun onAdImpression() {
            // Same order as clicks: read, with a day check, then check again and write the
            // incremented count.
            val shows = AdCounters.showTimes + 1
            AdCounters.resetIfNewDay()
            AdCounters.store.encode("s_times", shows)
            listener?.onAdImpression()
        }

        override fun onAdClosed() {
            listener?.onAdClosed()
        }

        // With no errorCallback set, a load failure is silently dropped.
        override fun onAdFailedToLoad(adError: LoadAdError) {
            errorCallback?.invoke(adError)
        }

    }

    /**
     * Each asset view gets its content and is then registered on nativeAdView; a null view
     * registers null for that asset.
     */
    fun bindViews(
        tv_title: TextView?,
        tv_body: TextView?,
        iv_icon: ImageView?,
        mv_media: MediaView?,
        tv_cta: TextView?,
        nativeAdView: NativeAdView
    ) {
        tv_title?.text = nativeAd?.getHeadline()
        nativeAdView.headlineView = tv_title
        tv_body?.text = nativeAd?.getBody()
        nativeAdView.bodyView = tv_body
        iv_icon?.setImageDrawable(nativeAd?.getIcon()?.drawable)
        nativeAdView.iconView = iv_icon
        // Without a media view the media asset is neither bound nor registered; with one but no
        // media content it is still registered, just left empty.
        mv_media?.let { mv ->
            nativeAd?.getMediaContent()?.let {
                mv.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mv.setMediaContent(it)
            }
            nativeAdView.mediaView = mv_media
        }
        tv_cta?.text = nativeAd?.callToAction
        nativeAdView.callToActionView = tv_cta
        // Called last, so all asset views are already registered when the ad is attached.
        nativeAdView.setNativeAd(nativeAd)
    }
}
