/*
 * Runnable that carries a recognition result message and moves RecognizeActivity on to
 * translation, showing an interstitial ad first when one is ready. When the activity is paused it
 * goes straight to openTranslate; otherwise it asks AdCache for an ad for this slot and, if that
 * is an interstitial, shows it with a callback that holds the message.
 */
package app.handlers;

import com.garmedor.popular.activity.RecognizeActivity;

import app.ads.AdCache;
import app.ads.AdEntry;
import app.ads.AdStates;
import app.ads.InterstitialAdItem;
import util.Checks;

public final class RecognizeResultTask implements Runnable {
    public final RecognizeActivity activity;
    public final String message;

    public RecognizeResultTask(RecognizeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Checks.notNullParam(activity, "this$0");
        if (activity.getPaused()) {
            RecognizeActivity.openTranslate(activity, message);
        } else {
            AdEntry entry = AdCache.INSTANCE.pollAd(AdStates.vCleanTranslateOcrInters);
            // A null entry or one that is not an interstitial falls through to opening translation
            // directly.
            if (entry != null && entry instanceof InterstitialAdItem) {
                InterstitialAdItem ad = (InterstitialAdItem) entry;
                // The listener is set before show, so it is in place for the ad's events and keeps
                // the message.
                ad.listener = new RecognizeErrorCallback(activity, message);
                ad.show(activity);
            } else {
                RecognizeActivity.openTranslate(activity, message);
            }
        }
    }
}
