/*
 * A web result screen click listener that asks showInterstitialAd to run a
 * WebResultToRecognizeAction for the same activity.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.WebResultActivity;

import util.Checks;

public final class WebResultRecognizeClickListener implements View.OnClickListener {
    public final WebResultActivity activity;

    public WebResultRecognizeClickListener(WebResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        // The recognize step is handed to showInterstitialAd rather than run directly, so it waits
        // on the ad flow.
        activity.showInterstitialAd(new WebResultToRecognizeAction(activity));
    }
}
