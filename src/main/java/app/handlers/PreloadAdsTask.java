/*
 * Runnable that starts loading four ad slots ahead of use, each with its own MyAdLoader and no
 * callback. The step passed in picks the work, and preloadTask is the instance that does the
 * loads.
 */
package app.handlers;

import android.util.Log;

import app.ads.AdStates;
import app.ads.MyAdLoader;

public final class PreloadAdsTask implements Runnable {
    public final int step;

    public PreloadAdsTask(int step) {
        this.step = step;
    }

    /**
     * Two shared instances cover the two step values; only step 0 has work in run.
     */
    public static final PreloadAdsTask preloadTask = new PreloadAdsTask(0);
    public static final PreloadAdsTask idleTask = new PreloadAdsTask(1);

    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                Log.e("ServerActivityLog", "preloadAds");
                new MyAdLoader().load(AdStates.welcomeEnterInters, null);
                new MyAdLoader().load(AdStates.vCleanTranslateOcrInters, null);
                new MyAdLoader().load(AdStates.homeResultNative, null);
                new MyAdLoader().load(AdStates.vTranslateMultiNative, null);
            }
            break;
            default:
                break;
        }
    }
}
