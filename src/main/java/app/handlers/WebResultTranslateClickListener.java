/*
 * A web result screen click listener that asks showInterstitialAd to run a
 * WebResultToTranslateAction for the same activity.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.WebResultActivity;

public final class WebResultTranslateClickListener implements View.OnClickListener {
    public final WebResultActivity activity;

    public WebResultTranslateClickListener(WebResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The translate step waits on the interstitial flow, like the recognize card.
        activity.showInterstitialAd(new WebResultToTranslateAction(activity));
    }
}
