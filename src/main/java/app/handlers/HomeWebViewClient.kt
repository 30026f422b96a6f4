/*
 * Drives the browser screen's progress bar, address field and per-tab state from WebView load
 * events. A page start animates progress and shows the URL. A finish or main-frame error animates
 * progress to 100, draws the content container into a PNG thumbnail named by tab id, and passes
 * the current tab to WebTabManager. Only a finish also adds a history record and caches the page's
 * cookie in MMKV. Link navigations are sent to HomeWebActivity.loadUrl instead of being loaded by
 * the WebView.
 */
package app.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.WebTabManager
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.beans.CacheCookieBean
import com.garmedor.popular.beans.CacheCookieListBean
import com.garmedor.popular.beans.WebHistoryBean
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class HomeWebViewClient(private val activity: HomeWebActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // 页面开始加载时，更新标签显示与进度条
        activity.animateProgress(0, 80, 1500L)
        // A null url leaves the address field with its previous text.
        if (url != null) {
            activity.binding.etText.setText(url)
        }
    }


    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // 页面加载完成时，更新标签并记录历史
        activity.animateProgress(activity.tabCount.value!!, 100, 300L)
        // URL and title come from the back-forward list's current entry, not the url parameter;
        // with no current entry nothing below runs, not even the tab update.
        val backForwardList = view.copyBackForwardList()
        val currentItem = backForwardList.currentItem
        if (currentItem != null) {
            try {
                val realUrl = currentItem.url
                // java.net.URL throws on schemes it has no handler for (for example about: or
                // data:), and the outer catch then skips history, cookie, thumbnail and tab update
                // together.
                val realUri = URL(realUrl)
                val host = realUri.host
                val protocol = realUri.protocol
                val icon = "${protocol}://${host}/favicon.ico"

                val record = WebHistoryBean(
                    date = System.currentTimeMillis(),
                    title = currentItem.title,
                    url = currentItem.url,
                    iconUrl = icon,
                    host = host
                )

                // Each finish appends a record, so reloading a page adds another entry.
                activity.mCurTab.historyList.add(record)

                // The page's cookie is cached under (tab id, URL), for HomeWebActivity.loadUrl.
                val cookie = CookieManager.getInstance().getCookie(realUrl)
                if (!cookie.isNullOrEmpty()) {
                    // If the call yields null, an empty list is used.
                    val cacheCookieList = MMKV.f().d("cache_cookie_list", CacheCookieListBean::class.java) ?: CacheCookieListBean(ArrayList())
                    // Removing entries with the same tab id and URL before adding keeps at most
                    // one cookie per pair, the newest.
                    cacheCookieList.list.removeAll { it.tabBeanId == activity.mCurTab.id && it.url == realUrl }
                    cacheCookieList.list.add(CacheCookieBean(activity.mCurTab.id, realUrl, cookie))
                    MMKV.f().i("cache_cookie_list", cacheCookieList)
                }

                val v = activity.binding.layoutContainer
                var screenshot: Bitmap? = null
                // A container not yet laid out has zero size, which createBitmap rejects, so no
                // thumbnail is made then.
                if (v.width > 0 && v.height > 0) {
                    screenshot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(screenshot)
                    v.draw(canvas)
                }
                if (screenshot != null) {
                    val thumbnailDir = activity.getExternalFilesDir(null)
                    var parentFile = File(thumbnailDir, "web_thumbnail")
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // One file per tab id, so each capture replaces that tab's previous thumbnail.
                    val thumbnailFile = File(parentFile, "thumbnail_${activity.mCurTab.id}.png")
                    if (thumbnailFile.exists()) {
                        thumbnailFile.delete()
                    }
                    // A write failure is only logged; the bitmap is still recycled and the tab
                    // still updated.
                    try {
                        FileOutputStream(thumbnailFile).use { outputStream ->
                            screenshot.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                            outputStream.flush()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    screenshot.recycle()
                }
                WebTabManager.getInstance().updateTab(activity.mCurTab)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Returning true keeps the WebView from loading the URL itself; HomeWebActivity.loadUrl injects
     * cached cookies before loading.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null url is swallowed too: true is returned and nothing loads.
        if (url != null) {
            HomeWebActivity.loadUrl(activity, url)
        }
        return true
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // A null request counts as a main-frame error, because null == false is false in the check
        // below.
        super.onReceivedError(view, request, error)
        // A failed image or other subresource leaves the page's progress and thumbnail alone.
        if (request?.isForMainFrame == false) return
        // 发生错误时更新标签截图与状态
        activity.animateProgress(activity.tabCount.value!!, 100, 300L)
        // Same capture-and-save steps as onPageFinished, without history or cookie caching; only
        // the file write is inside a try here.
        val v = activity.binding.layoutContainer
        var screenshot: Bitmap? = null
        if (v.width > 0 && v.height > 0) {
            screenshot = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screenshot)
            v.draw(canvas)
        }
        if (screenshot != null) {
            val thumbnailDir = activity.getExternalFilesDir(null)
            var parentFile = File(thumbnailDir, "web_thumbnail")
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val thumbnailFile = File(parentFile, "thumbnail_${activity.mCurTab.id}.png")
            if (thumbnailFile.exists()) {
                thumbnailFile.delete()
            }
            try {
                FileOutputStream(thumbnailFile).use { outputStream ->
                    screenshot.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                    outputStream.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            screenshot.recycle()
        }
        // Runs whether or not a screenshot was taken.
        WebTabManager.getInstance().updateTab(activity.mCurTab)
    }
}
