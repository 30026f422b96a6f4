/*
 * Shows a native ad on the multi-tab screen when called with true while the activity is not
 * paused. It asks AdCache for the vTranslateMultiNative slot; a missing or non-native ad leaves
 * adContainer as it was. The ad is bound to a new native ad layout and given a callback that
 * ignores impressions, and then the layout is added to adContainer.
 */
package app.handlers

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.ads.AdCache
import app.ads.AdStates
import app.ads.NativeAdItem
import databinding.NativeAdBinding
import com.garmedor.popular.activity.MultiTabActivity

class MultiTabNativeAdHandler(private val multiTabActivity: MultiTabActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (!multiTabActivity.paused && visible) {
            val ad = AdCache.pollAd(AdStates.vTranslateMultiNative)
            if (ad != null) {
                if (ad is NativeAdItem) {
                    // Inflated with no parent; addView below attaches it.
                    val inflatedView = NativeAdBinding.inflate(multiTabActivity.layoutInflater, null, false)
                    ad.bindViews(
                        inflatedView.tvHeadline,
                        inflatedView.tvBody,
                        inflatedView.ivIcon,
                        inflatedView.mediaView,
                        inflatedView.tvAction,
                        inflatedView.adV
                    )
                    ad.listener = MultiTabNoOpAdCallback()
                    // Clearing first keeps a single ad view. The ad fills the container.
                    multiTabActivity.binding.adContainer.removeAllViews()
                    multiTabActivity.binding.adContainer.addView(
                        inflatedView.root,
                        LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    )
                }
            }
        }
    }
}
