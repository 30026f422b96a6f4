/*
 * Shows a native ad in the translate screen's adContainer only when the translate guide has been
 * shown, the activity is not paused and it is called with true. If any of these is false the call
 * does nothing, so no ad appears before translateGuideShown is set. The ad comes from the
 * vTranslateMultiNative slot; a missing or non-native ad leaves the container unchanged.
 */
package app.handlers

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.ads.AdCache
import app.ads.AdStates
import app.ads.NativeAdItem
import databinding.NativeAdBinding
import com.garmedor.popular.activity.TranslateActivity

class TranslateNativeAdHandler(private val translateActivity: TranslateActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (translateActivity.translateGuideShown && !translateActivity.paused && visible) {
            val ad = AdCache.pollAd(AdStates.vTranslateMultiNative)
            if (ad != null) {
                if (ad is NativeAdItem) {
                    // Inflated with no parent; addView below attaches it.
                    val inflatedView = NativeAdBinding.inflate(translateActivity.layoutInflater, null, false)
                    ad.bindViews(
                        inflatedView.tvHeadline,
                        inflatedView.tvBody,
                        inflatedView.ivIcon,
                        inflatedView.mediaView,
                        inflatedView.tvAction,
                        inflatedView.adV
                    )
                    ad.listener = TranslateNoOpAdCallback()
                    // Clearing first keeps a single ad view. The ad fills the container.
                    translateActivity.binding.adContainer.removeAllViews()
                    translateActivity.binding.adContainer.addView(
                        inflatedView.root,
                        LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    )
                }
            }
        }
    }
}
