/*
 * Robolectric tests of the in-app browser in HomeWebActivity: the address bar, quick links and
 * navigation, page progress, per-tab history and thumbnails, cookies saved per tab, the tab
 * screen, the menu, the cleaner and the guide. Each test skips the welcome screen and afterwards
 * clears the referrer, which several flows are gated on. WebViewClient callbacks are called by
 * hand through the shadow WebView, and delayed work is driven by advancing the main looper's
 * clock.
 */
package tests.browser

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.core.VManager
import app.core.WebTabManager
import com.garmedor.popular.activity.*
import com.garmedor.popular.beans.*
import com.infinities.popular.R
import com.tencent.mmkv.MMKV
import databinding.TabItemBinding
import common.AppState
import org.junit.After
import org.junit.Before
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    /**
     * A local address; the shadow WebView only records the URLs it is asked to load, so nothing is
     * fetched.
     */
    private val page = "http://127.0.0.1:8080/page.html"

    @Before
    fun stayInScreen() { AppState.getInstance().skipWelcome = true }

    @After
    fun reset() { VManager.getInstance().onReferrerReady(null); AppState.getInstance().skipWelcome = false }

    private fun home() = Robolectric.buildActivity(HomeWebActivity::class.java).setup().get()
    private fun web(a: HomeWebActivity) = shadowOf(a.binding.webView)
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun client(a: HomeWebActivity): WebViewClient = web(a).webViewClient
    /**
     * Types the text and presses search. The result is true once the WebView has loaded anything
     * at all, not necessarily this text.
     */
    private fun search(a: HomeWebActivity, text: String): Boolean {
        a.binding.etText.setText(text)
        return a.binding.etText.onEditorAction(EditorInfo.IME_ACTION_SEARCH).let { web(a).lastLoadedUrl != null }
    }
    /**
     * Builds a stored tab that passes id for both of its first two fields and has one history
     * entry per URL. Entry ids count up from the tab id and the host is parsed from the URL, so
     * every URL needs a host.
     */
    private fun tab(id: Long, vararg urls: String) = WebTabBean(id, id, ArrayList(urls.mapIndexed { i, u ->
        WebHistoryBean(id + i, u, u, "", Uri.parse(u).host!!) }))

    @Test
    fun addressBarLoadsUrlsSearchesTextAndSetsTheTabsCachedCookie() {
        val a = home()
        val id = a.mCurTab.id
        // Three cached cookies: one for another tab, one for this tab on a different URL (the
        // query makes it differ), and one for this tab and exactly this page. Only the last one
        // must be set when the page loads.
        MMKV.f().i("cache_cookie_list", CacheCookieListBean(arrayListOf(CacheCookieBean(id + 1, page, "other=1"),
            CacheCookieBean(id, page + "?x", "query=1"), CacheCookieBean(id, page, "mine=1"))))
        // Empty input loads nothing and leaves the home view showing.
        assertFalse(search(a, ""))
        assertEquals(View.VISIBLE, a.binding.layoutWebHome.visibility)
        assertTrue(search(a, page))
        assertEquals(page, web(a).lastLoadedUrl)
        assertEquals(View.VISIBLE, a.binding.layoutWeb.visibility)
        assertEquals("mine=1", CookieManager.getInstance().getCookie(page))
        search(a, "example.com")
        assertEquals("https://example.com", web(a).lastLoadedUrl)
        search(a, "hello world & more")
        assertEquals("https://www.google.com/search?q=hello+world+%26+more", web(a).lastLoadedUrl)
    }

    @Test
    fun quickLinksAndNavigationButtonsDriveTheWebView() {
        val a = home()
        val b = a.binding
        // Each of the eight quick links loads its fixed address and copies it into the address
        // bar.
        mapOf(b.layoutGmail to "https://mail.google.com", b.layoutFacebook to "https://www.facebook.com",
            b.layoutTwitter to "https://twitter.com", b.layoutYoutube to "https://www.youtube.com/",
            b.layoutInstagram to "https://www.instagram.com/", b.layoutAmazon to "https://www.amazon.com",
            b.layoutTiktok to "https://www.tiktok.com/", b.layoutYahoo to "https://www.yahoo.com/").forEach { (v, url) ->
            v.performClick()
            assertEquals(url, web(a).lastLoadedUrl)
            assertEquals(url, b.etText.text.toString())
        }
        // Two pushed entries give the shadow WebView a page to go back to.
        web(a).pushEntryToHistory("$page?1"); web(a).pushEntryToHistory("$page?2")
        b.layoutLeft.performClick()
        assertEquals(1, web(a).goBackInvocations)
        b.layoutRight.performClick()
        assertEquals(1, web(a).goForwardInvocations)
        // After one back there is a single page ahead, so this second forward tap must not call
        // goForward again.
        b.layoutRight.performClick()
        assertEquals(1, web(a).goForwardInvocations)
        // The system back key also goes back while the WebView still has history.
        a.onBackPressed()
        assertEquals(2, web(a).goBackInvocations)
        // no page history left: back returns to the home view, then closes the screen
        a.onBackPressed()
        assertEquals(View.VISIBLE, b.layoutWebHome.visibility)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
        b.layoutText.performClick()
        assertEquals(TranslateActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun pageProgressFollowsLoadStartFinishAndError() {
        // Progress is animated into tabCount, and the progress bar mirrors it.
        val a = home()
        search(a, page)
        assertEquals(0, a.tabCount.value)
        client(a).onPageStarted(a.binding.webView, page, null)
        // By 1.6 s after the page starts, progress stands at 80 and the bar is visible.
        idle(1600)
        assertEquals(80, a.tabCount.value)
        assertEquals(80, a.binding.progressBar.progress)
        assertEquals(View.VISIBLE, a.binding.progressBar.visibility)
        web(a).pushEntryToHistory(page)
        client(a).onPageFinished(a.binding.webView, page)
        // Finishing brings progress to 100 within 400 ms and then hides the bar.
        idle(400)
        assertEquals(100, a.binding.progressBar.progress)
        assertEquals(View.GONE, a.binding.progressBar.visibility)
        client(a).onPageStarted(a.binding.webView, page, null)
        idle(500)
        // A dynamic proxy implements WebResourceRequest: getUrl returns the page and
        // isForMainFrame returns true, while other boolean methods return false.
        val request = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse(page) else m.name == "isForMainFrame" }
        client(a).onReceivedError(a.binding.webView, request as WebResourceRequest, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "lookup failed"
        })
        // A main-frame error also completes the progress to 100.
        idle(400)
        assertEquals(100, a.tabCount.value)
    }

    @Test
    fun finishedPageIsRecordedInTheStoredTabWithAThumbnail() {
        val a = home()
        // The thumbnail is a file named after the tab id, under web_thumbnail in the app's
        // external files dir; deleting it first makes the length check below prove a fresh write.
        val thumb = File(a.getExternalFilesDir(null), "web_thumbnail/thumbnail_${a.mCurTab.id}.png")
        thumb.delete()
        search(a, page)
        web(a).pushEntryToHistory(page)
        client(a).onPageFinished(a.binding.webView, page)
        val h = a.mCurTab.historyList.single()
        assertEquals(listOf(page, page, "http://127.0.0.1/favicon.ico", "127.0.0.1"), listOf(h.title, h.url, h.iconUrl, h.host))
        val stored = WebTabManager.getInstance().getTabList()!!.list.single { it.id == a.mCurTab.id }
        assertEquals(listOf(h), stored.historyList)
        // A positive width shows the container was laid out before the thumbnail was captured.
        assertTrue(a.binding.layoutContainer.width > 0)
        assertTrue(thumb.length() > 0)
        // a malformed address records nothing
        web(a).pushEntryToHistory("nota url")
        client(a).onPageFinished(a.binding.webView, "nota url")
        assertEquals(1, a.mCurTab.historyList.size)
    }

    /** Loads [url] from the address bar; the page sets [cookie], then finishes. */
    private fun finish(a: HomeWebActivity, url: String, cookie: String? = null) {
        search(a, url)
        cookie?.let { CookieManager.getInstance().setCookie(url, it) }
        web(a).pushEntryToHistory(url); client(a).onPageFinished(a.binding.webView, url)
    }
    private fun newTab(a: HomeWebActivity) {
        a.binding.layoutMenu.performClick()
        // The menu popup has to be open before its add entry can be found.
        a.popupWindow!!.contentView.findViewById<View>(R.id.layoutAdd).performClick()
    }

    @Test
    fun finishedPageCookieIsRestoredInItsTabOnly() {
        val a = home()
        val shop = "http://shop.example.net/cart"
        val cookies = CookieManager.getInstance()
        finish(a, shop, "sid=old")
        finish(a, shop, "sid=s3cr3t")
        // Two finishes on the same tab and URL leave a single cached entry that holds the later
        // value.
        assertEquals(listOf(CacheCookieBean(a.mCurTab.id, shop, "sid=s3cr3t")),
            MMKV.f().d("cache_cookie_list", CacheCookieListBean::class.java)!!.list)
        cookies.removeAllCookies(null)
        // Searching the same URL in the same tab restores the cached cookie after all cookies were
        // removed.
        search(a, shop)
        assertEquals("sid=s3cr3t", cookies.getCookie(shop))
        cookies.removeAllCookies(null)
        // The new tab has a different id, so the cookie cached for the old tab is not applied.
        newTab(a)
        search(a, shop)
        assertNull(cookies.getCookie(shop))
    }

    @Test
    fun afterNewTabBackClosesTheScreenWithoutVisitingOldPages() {
        val a = home()
        search(a, page)
        (1..3).forEach { web(a).pushEntryToHistory("$page?$it") }
        a.binding.layoutLeft.performClick()
        newTab(a)
        assertEquals(View.VISIBLE, a.binding.layoutWebHome.visibility)
        a.binding.layoutRight.performClick()
        assertEquals(0, web(a).goForwardInvocations)
        a.binding.layoutLeft.performClick()
        // goBackInvocations is still the 1 from before the new tab: back on the new tab finishes
        // the screen without calling goBack.
        assertEquals(1, web(a).goBackInvocations)
        assertTrue(a.isFinishing)
    }

    private fun tabScreen() = Robolectric.buildActivity(MultiTabActivity::class.java).setup().get()
    /**
     * Measures and lays out the list at 720 by 4000 px so the RecyclerView binds its view holders;
     * without a layout pass, findViewHolderForAdapterPosition returns null.
     */
    private fun item(m: MultiTabActivity, i: Int): TabItemBinding {
        val spec = { n: Int -> View.MeasureSpec.makeMeasureSpec(n, View.MeasureSpec.EXACTLY) }
        m.binding.rvTabs.measure(spec(720), spec(4000))
        m.binding.rvTabs.layout(0, 0, 720, 4000)
        return TabItemBinding.bind(m.binding.rvTabs.findViewHolderForAdapterPosition(i)!!.itemView)
    }
    /**
     * Drains the started-activity queue until an intent for the class appears. Earlier intents are
     * consumed along the way, and a null ends the search.
     */
    private fun started(a: Activity, to: Class<*>) = generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.component?.className == to.name }

    @Test
    fun tabScreenListsChoosesClosesAndAddsTabs() {
        val mgr = WebTabManager.getInstance()
        val old = tab(1000, "http://127.0.0.1/old")
        val newest = tab(3000)
        val mid = tab(2000, "http://127.0.0.1/a", "http://localhost/b")
        // Three tabs: 3000 with no pages, 2000 with two and 1000 with one; 2000 is then made
        // current.
        listOf(old, newest, mid).forEach { mgr.addTab(it) }
        mgr.setCurrentTab(mid)
        val a = home()
        assertEquals("3", a.binding.tvMultiNum.text.toString())
        a.binding.layoutMulti.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(MultiTabActivity::class.java.name, started.intent.component!!.className)
        var m = tabScreen()
        // Rows are ordered by id, newest first, and each shows the host of the tab's last page;
        // the tab with no pages is labelled Home.
        assertEquals(listOf("Home", "localhost", "127.0.0.1"), (0..2).map { item(m, it).tvHost.text.toString() })
        // Only the current tab, 2000 in the second row, has a border stroke.
        assertEquals(listOf(false, true, false), (0..2).map { item(m, it).layoutWebThumbnail.stroke > 0 })
        // Closing the first row removes tab 3000.
        item(m, 0).ivRemoveTab.performClick()
        assertEquals(listOf(2000L, 1000L), mgr.getTabList()!!.list.map { it.id }.sortedDescending())
        // Choosing a row returns that tab as selected_tab. Delivering it to the home screen makes
        // it current in both places and loads its last page.
        item(m, 0).layoutTab.performClick()
        val result = shadowOf(m).resultIntent
        assertEquals(2000L, result.getParcelableExtra<WebTabBean>("selected_tab")!!.id)
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertEquals(2000L, a.mCurTab.id)
        assertEquals(2000L, mgr.getCurrentTab()!!.id)
        assertEquals("http://localhost/b", web(a).lastLoadedUrl)
        assertEquals("2", a.binding.tvMultiNum.text.toString())
        // closing the current tab makes the first remaining one current; closing the last adds one
        m = tabScreen()
        // Rows are now 2000 and 1000, so row 0 is the current tab.
        item(m, 0).ivRemoveTab.performClick()
        assertEquals(1000L, mgr.getCurrentTab()!!.id)
        item(m, 0).ivRemoveTab.performClick()
        // The fresh tab is the only one stored and is returned as the selection.
        val fresh = shadowOf(m).resultIntent.getParcelableExtra<WebTabBean>("selected_tab")!!
        assertEquals(listOf(fresh.id), mgr.getTabList()!!.list.map { it.id })
        assertTrue(m.isFinishing)
        m = tabScreen()
        // Adding from the tab screen stores a second tab.
        m.binding.ivAddTab.performClick()
        assertEquals(2, mgr.getTabList()!!.list.size)
    }

    @Test
    fun backKeyAfterClosingTheCurrentTabShowsTheManagersCurrentTab() {
        val mgr = WebTabManager.getInstance()
        listOf(tab(1000, "http://127.0.0.1/old"), tab(2000)).forEach { mgr.addTab(it) }
        mgr.setCurrentTab(mgr.getTabList()!!.list.last())
        val a = home()
        a.binding.layoutMulti.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        val m = tabScreen()
        item(m, 0).ivRemoveTab.performClick()
        m.onBackPressed()
        // Back still delivers a result after the current tab was closed, so the home screen
        // switches to the manager's current tab (1000) and loads its page.
        shadowOf(a).receiveResult(started.intent, shadowOf(m).resultCode, shadowOf(m).resultIntent)
        assertEquals(1000L, a.mCurTab.id)
        assertEquals("http://127.0.0.1/old", web(a).lastLoadedUrl)
        assertEquals("1", a.binding.tvMultiNum.text.toString())
        // Finishing a page afterwards must not store the closed tab 2000 again.
        finish(a, page)
        assertEquals(listOf(1000L), mgr.getTabList()!!.list.map { it.id })
    }

    @Test
    fun menuAddsTabCopiesSharesAndRates() {
        val a = home()
        // Opens the menu, taps one entry, and checks that the popup is closed after each action.
        fun menu(id: Int) { a.binding.layoutMenu.performClick(); assertTrue(a.popupWindow!!.isShowing)
            a.popupWindow!!.contentView.findViewById<View>(id).performClick(); assertFalse(a.popupWindow!!.isShowing) }
        val clip = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy with no page loaded leaves the clipboard empty.
        menu(R.id.layoutCopy)
        assertFalse(clip.hasPrimaryClip())
        search(a, page)
        menu(R.id.layoutCopy)
        assertEquals(page, clip.primaryClip!!.getItemAt(0).text)
        menu(R.id.layoutShare)
        // Share goes through a chooser, so the text is read from the wrapped EXTRA_INTENT.
        val share = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(page, share.getStringExtra(Intent.EXTRA_TEXT))
        val first = a.mCurTab.id
        // Add creates a new current tab in the manager, raises the counter to 2 and shows the home
        // view.
        menu(R.id.layoutAdd)
        assertNotEquals(first, a.mCurTab.id)
        assertEquals(a.mCurTab.id, WebTabManager.getInstance().getCurrentTab()!!.id)
        assertEquals("2", a.binding.tvMultiNum.text.toString())
        assertEquals(View.VISIBLE, a.binding.layoutWebHome.visibility)
        val store = "https://play.google.com/store/apps/details?id=" + a.packageName
        val market = "market://details?id=" + a.packageName
        // Rate starts nothing while no activity can handle either link.
        menu(R.id.layoutRate)
        assertNull(shadowOf(a).nextStartedActivity)
        // The links are made resolvable one at a time and the resolve infos add up, so the first
        // tap opens the web page and, once both resolve, the market link wins.
        listOf(store, market).forEach { url ->
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } }
            shadowOf(a.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), info)
            menu(R.id.layoutRate)
            assertEquals(url, shadowOf(a).nextStartedActivity.dataString)
        }
    }

    @Test
    fun cleanConfirmsClearsTheTabAndShowsTheResult() {
        val a = home()
        search(a, page)
        // Two history entries are added to the tab, which is the count the cleaner reports.
        a.mCurTab.historyList.addAll(tab(5, "http://127.0.0.1/1", "http://127.0.0.1/2").historyList)
        CookieManager.getInstance().setCookie(page, "k=v")
        a.binding.layoutClean.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Cancel only dismisses the dialog; nothing is started.
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(a).nextStartedActivity)
        a.binding.layoutClean.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tvConfirm).performClick()
        val clean = shadowOf(a).nextStartedActivity
        assertEquals(WebCleanActivity::class.java.name, clean.component!!.className)
        // The count of 2 is read before the history is cleared, since the history is empty
        // afterwards.
        assertEquals(2, clean.getIntExtra("count", -1))
        // The clearing is delayed. By 300 ms the tab history, the stored tab, the cookies and the
        // WebView history are all cleared, and the home view is back.
        idle(300)
        assertTrue(a.mCurTab.historyList.isEmpty())
        assertTrue(WebTabManager.getInstance().getTabList()!!.list.single().historyList.isEmpty())
        assertNull(CookieManager.getInstance().getCookie(page))
        assertTrue(web(a).wasClearHistoryCalled())
        assertEquals(View.VISIBLE, a.binding.layoutWebHome.visibility)

        val c = Robolectric.buildActivity(WebCleanActivity::class.java, clean).setup().get()
        // The cleaning screen is still up at 2.5 s, hands over by 4.5 s, and finishes itself.
        idle(2500)
        assertNull(started(c, WebResultActivity::class.java))
        idle(2000)
        val res = started(c, WebResultActivity::class.java)!!
        assertTrue(c.isFinishing)
        // Result screens are built straight from a count extra.
        fun result(n: Int) = Robolectric.buildActivity(WebResultActivity::class.java, Intent().putExtra("count", n)).setup().get()
        val r = result(res.getIntExtra("count", -1))
        // A positive count is put in front of "Cleaned"; a count of zero shows the word alone.
        assertEquals("2 Cleaned", r.binding.tvCleanedInfo.text.toString())
        assertEquals("Cleaned", result(0).binding.tvCleanedInfo.text.toString())
        r.binding.ivGoBack.performClick()
        assertTrue(r.isFinishing)
        // Each shortcut starts its screen and closes the result screen: layoutNativeBg leads to
        // RecognizeActivity and layoutOcr to TranslateActivity.
        mapOf(R.id.layoutNativeBg to RecognizeActivity::class.java, R.id.layoutOcr to TranslateActivity::class.java).forEach { (id, to) ->
            val s = result(1)
            s.findViewById<View>(id).performClick()
            assertEquals(to.name, shadowOf(s).nextStartedActivity.component!!.className)
            assertTrue(s.isFinishing)
        }
    }

    @Test
    fun safeGuideOpensOnceWhenTheFeatureIsOn() {
        // With no referrer, no guide opens. Once a referrer is reported, the first home screen
        // opens GuideActivity and the next one does not, so the guide shows only once.
        assertNull(shadowOf(home()).nextStartedActivity)
        VManager.getInstance().onReferrerReady("utm_source=test")
        assertEquals(GuideActivity::class.java.name, shadowOf(home()).nextStartedActivity.component!!.className)
        assertNull(shadowOf(home()).nextStartedActivity)
    }
}
