/*
 * A home screen click listener. Instead of starting recognition itself, it asks
 * HomeWebActivity.showInterstitialAd to run an OpenRecognizeAction for the same activity.
 */
package app.handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

import util.Checks;

public final class OpenRecognizeClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public OpenRecognizeClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Checks.notNullParam(activity, "this$0");
        // Recognition is handed to showInterstitialAd rather than opened directly, so it waits on
        // the ad flow.
        activity.showInterstitialAd(new OpenRecognizeAction(activity));
    }
}
