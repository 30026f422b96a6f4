/*
 * Fills WebResultActivity's ad container with a native ad polled from AdCache under
 * homeResultNative. The ad is bound into a newly inflated NativeAdBinding layout, which then
 * replaces whatever the container held.
 */
package app.handlers

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.ads.AdCache
import app.ads.AdStates
import app.ads.NativeAdItem
import com.garmedor.popular.activity.WebResultActivity
import databinding.NativeAdBinding

class ShowNativeAdAction(private val activity: WebResultActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // A false flag or a paused activity leaves the container untouched, and no ad is polled.
        if (!activity.paused && visible) {
            val ad = AdCache.pollAd(AdStates.homeResultNative)
            if (ad != null) {
                activity?.let {
                    if (ad is NativeAdItem) {
                        val nativeBinding = NativeAdBinding.inflate(it.layoutInflater, null, false)
                        val headline = nativeBinding.tvHeadline
                        val body = nativeBinding.tvBody
                        val icon = nativeBinding.ivIcon
                        val media = nativeBinding.mediaView
                        val callToAction = nativeBinding.tvAction
                        val adView = nativeBinding.adV
                        // Headline, body, icon, media, call-to-action and root ad view are passed
                        // in layout order to the ad.
                        ad.bindViews(headline, body, icon, media, callToAction, adView)
                        ad.listener = EmptyAdCallback()
                        
                        // Clearing first leaves this ad as the only child, sized to fill the
                        // container in both directions.
                        it.binding.adContainer.removeAllViews()
                        it.binding.adContainer.addView(nativeBinding.root, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                    }
                }
            }
        }
    }
}
