/*
 * Keeps the home activity and hands it a translate action on each click.
 */
package handlers;

import android.view.View;

import com.garmedor.popular.activity.HomeWebActivity;

import app.handlers.OpenTranslateAction;

/**
 * The home screen's translate entry: opens the translate screen through the ad helper, as the
 * recognize entry beside it does.
 */
public final class OpenTranslateClickListener implements View.OnClickListener {
    public final HomeWebActivity activity;

    public OpenTranslateClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A fresh OpenTranslateAction is built per click, and showInterstitialAd decides when it
        // runs.
        activity.showInterstitialAd(new OpenTranslateAction(activity));
    }
}
