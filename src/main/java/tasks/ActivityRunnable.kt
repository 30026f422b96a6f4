/*
 * A deferred step for a screen, chosen by kind; only kind 3 has a body, and any other value does
 * nothing. Kind 3 expects a HomeWebActivity and touches its WebView, the process-wide cookie and
 * web storage stores, the tab manager and the cached cookie list, so it has to run on the main
 * thread.
 */
package tasks

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebStorage
import app.core.WebTabManager
import com.garmedor.popular.activity.HomeWebActivity
import com.tencent.mmkv.MMKV

/**
 * One deferred step of a screen; [kind] picks the body, as in the screens' click listeners.
 */
class ActivityRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 3: the browser cleaner. Clears the page history, cache, cookies and web storage,
            // the current tab's history (stored) and the cached cookies, then shows the home view.
            3 -> {
                // Any other activity fails here with ClassCastException, before anything has been
                // cleared.
                val home = activity as HomeWebActivity
                home.binding.webView.clearHistory()
                home.binding.webView.clearCache(true)
                home.binding.webView.clearFormData()
                CookieManager.getInstance().removeAllCookies(null)
                WebStorage.getInstance().deleteAllData()
                home.mCurTab.historyList.clear()
                // The tab is saved only after its history is cleared, so the stored copy comes out
                // empty as well.
                WebTabManager.getInstance().updateTab(home.mCurTab)
                WebTabManager.getInstance().setCurrentTab(home.mCurTab)
                MMKV.f().remove("cache_cookie_list")
                home.resetUi()
            }
        }
    }
}
