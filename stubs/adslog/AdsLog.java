// Stand-in for the Google Mobile Ads SDK's logger: writes to logcat under the "Ads" tag.
package adslog;

import android.util.Log;

public final class AdsLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
