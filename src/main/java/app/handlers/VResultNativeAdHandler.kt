/*
 * Shows a native ad in the result screen's adContainer when called with true while the activity is
 * not paused. It uses the homeResultNative slot, the same key the home web screen uses. If AdCache
 * has no ad there or the ad is not native, nothing changes. The ad is bound to a new native ad
 * layout and given a callback that ignores impressions.
 */
package app.handlers

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.ads.AdCache
import app.ads.AdStates
import app.ads.NativeAdItem
import databinding.NativeAdBinding
import com.garmedor.popular.activity.VResultActivity

class VResultNativeAdHandler(private val vResultActivity: VResultActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (!vResultActivity.paused && visible) {
            val ad = AdCache.pollAd(AdStates.homeResultNative)
            if (ad != null) {
                if (ad is NativeAdItem) {
                    val inflatedView = NativeAdBinding.inflate(vResultActivity.layoutInflater, null, false)
                    ad.bindViews(
                        inflatedView.tvHeadline,
                        inflatedView.tvBody,
                        inflatedView.ivIcon,
                        inflatedView.mediaView,
                        inflatedView.tvAction,
                        inflatedView.adV
                    )
                    ad.listener = VResultNoOpAdCallback()
                    // Clearing first keeps a single ad view. The ad fills the container.
                    vResultActivity.binding.adContainer.removeAllViews()
                    vResultActivity.binding.adContainer.addView(
                        inflatedView.root,
                        LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    )
                }
            }
        }
    }
}
