package app.handlers;

import android.webkit.CookieManager;

import com.garmedor.popular.activity.HomeWebActivity;

public final class CookieFlushTask implements Runnable {
    public static final CookieFlushTask instance = new CookieFlushTask();

    @Override
    public final void run() {
        // Writes in-memory cookies to persistent storage now instead of waiting.
        CookieManager.getInstance().flush();
    }
}
