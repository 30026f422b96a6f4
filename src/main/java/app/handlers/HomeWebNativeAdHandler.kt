/*
 * Shows a native ad in the home web screen when called with true while the activity is not paused;
 * a false call or a paused activity does nothing. The ad comes from the homeResultNative slot of
 * AdCache and must be a NativeAdItem; otherwise the container stays unchanged. Its headline, body,
 * icon, media, action and ad views are bound to a new native ad layout before that layout goes
 * into adContainer.
 */
package app.handlers

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.ads.AdCache
import app.ads.AdStates
import app.ads.NativeAdItem
import databinding.NativeAdBinding
import com.garmedor.popular.activity.HomeWebActivity

class HomeWebNativeAdHandler(private val hostActivity: HomeWebActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (!hostActivity.paused && visible) {
            val ad = AdCache.pollAd(AdStates.homeResultNative)
            if (ad != null) {
                if (ad is NativeAdItem) {
                    val adView = NativeAdBinding.inflate(hostActivity.layoutInflater, null, false)
                    ad.bindViews(
                        adView.tvHeadline,
                        adView.tvBody,
                        adView.ivIcon,
                        adView.mediaView,
                        adView.tvAction,
                        adView.adV
                    )
                    ad.listener = NoOpAdCallback()
                    // Clearing first keeps at most one ad view in the container.
                    hostActivity.binding.adContainer.removeAllViews()
                    hostActivity.binding.adContainer.addView(
                        adView.root,
                        LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    )
                }
            }
        }
    }
}
