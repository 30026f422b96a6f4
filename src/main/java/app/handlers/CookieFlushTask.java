/*
 * Runnable, shared through one static instance, that makes the WebView CookieManager write its
 * current cookies to persistent storage.
 */
package app.handlers;

import android.webkit.CookieManager;

public final class CookieFlushTask implements Runnable {
    public static final CookieFlushTask instance = new CookieFlushTask();

    @Override
    public final void run() {
        CookieManager.getInstance().flush();
    }
}
