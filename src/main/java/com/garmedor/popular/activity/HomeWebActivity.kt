/*
 * Runs an in-app browser screen that switches between a home panel of shortcut links and a web
 * view, loading typed addresses or search queries into the current tab. Cookies cached per tab in
 * MMKV are restored before a load. A single MutableLiveData, tabCount, carries the progress values
 * that loadUrl and animateProgress write and that TabProgressObserver observes. Click handling
 * goes to listener objects that receive this activity. Setup resets the screen to the home panel
 * and may launch the guide once, and each resume requests ads.
 */
package com.garmedor.popular.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.AsyncTask
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import app.handlers.TabProgressObserver
import androidx.lifecycle.MutableLiveData
import app.ads.AdStates
import app.ads.MyAdLoader
import bindings.HomeWebBinding
import callbacks.ActivityResultHandler
import com.garmedor.popular.beans.CacheCookieListBean
import com.garmedor.popular.beans.WebTabBean
import com.tencent.mmkv.MMKV
import core.SafeGuideManager
import app.core.VpnManager
import app.core.WebTabManager
import app.handlers.AmazonLinkClickListener
import handlers.BackClickListener
import app.handlers.BaseActivity
import app.handlers.ClearInputClickListener
import app.handlers.CookieFlushTask
import app.handlers.FacebookLinkClickListener
import handlers.ForwardClickListener
import app.handlers.GmailLinkClickListener
import app.handlers.HomeWebNativeAdHandler
import app.handlers.HomeWebViewClient
import app.handlers.InstagramLinkClickListener
import app.handlers.MenuPopupClickListener
import app.handlers.OpenRecognizeClickListener
import app.handlers.OpenMultiTabClickListener
import handlers.ProgressUpdateListener
import handlers.OpenTranslateClickListener
import app.handlers.ServerClickListener
import app.handlers.ShowDialogClickListener
import app.handlers.ThumbnailSaver
import app.handlers.TiktokLinkClickListener
import app.handlers.TwitterLinkClickListener
import app.handlers.YahooLinkClickListener
import app.handlers.YoutubeLinkClickListener
import java.net.URLEncoder

class HomeWebActivity : BaseActivity<HomeWebBinding>() {
    companion object {
        /**
         * A cached cookie is restored only when both the tab id and the exact URL match an entry.
         * With isFlushCookie false or no match, the page loads with the cookies the web view
         * already holds. The method then resets tabCount to 0, loads the URL, copies it into the
         * address field and swaps the home panel for the web panel.
         */
        fun loadUrl(homeWebActivity: HomeWebActivity, url: String, isFlushCookie: Boolean = true) {
            // Before the URL is loaded, the cached cookie is set to the URL.
            if (isFlushCookie) {
                // mCurTab is lateinit, so this throws if it runs before onInitViews assigns it.
                val curTabId = homeWebActivity.mCurTab.id
                val cacheCookieList = MMKV.f().d("cache_cookie_list", CacheCookieListBean::class.java)
                val cacheCookie = cacheCookieList?.list?.find { it.tabBeanId == curTabId && it.url == url }?.cookie
                if (!cacheCookie.isNullOrEmpty()) {
                    val cookieManager = CookieManager.getInstance()
                    if (cookieManager != null) {
                        cookieManager.setCookie(url, cacheCookie)
                        // The flush runs on the shared thread pool so the cookie store write stays
                        // off the main thread.
                        AsyncTask.THREAD_POOL_EXECUTOR.execute(CookieFlushTask.instance)
                    }
                }
            }
            homeWebActivity.tabCount.value = 0
            homeWebActivity.viewBinding.webView.loadUrl(url)
            homeWebActivity.viewBinding.etText.setText(url)
            homeWebActivity.viewBinding.layoutWebHome.visibility = View.GONE
            homeWebActivity.viewBinding.layoutWeb.visibility = View.VISIBLE
        }
    }

    private val viewBinding: HomeWebBinding by lazy { HomeWebBinding.inflate(layoutInflater) }
    override fun getContainerView(): ViewGroup {
        return viewBinding.root
    }

    override val binding: HomeWebBinding get() {
        return viewBinding
    }

    /**
     * This is set in onInitViews, and loadUrl uses its id to look up cached cookies.
     */
    lateinit var mCurTab: WebTabBean

    /**
     * This gates the interstitial load in onResume, and onSetupViews sets it to true on both of
     * its paths.
     */
    var guideShown = false

    // Activity result launcher
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    /**
     * It starts at 0 and, despite its name, holds progress values written by animateProgress and
     * reset by loadUrl.
     */
    val tabCount = MutableLiveData<Int>(0)

    override fun onInitViews() {
        var curTab = WebTabManager.getInstance().getCurrentTab()
        if (curTab == null) {
            // With no current tab, a new one is created, added and made current, so mCurTab always
            // has a tab after this.
            curTab = WebTabBean(System.currentTimeMillis(), System.currentTimeMillis(), ArrayList())
            WebTabManager.getInstance().addTab(curTab)
            WebTabManager.getInstance().setCurrentTab(curTab)
        }
        mCurTab = curTab

        updateTabCount()

        viewBinding.webView.run {
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.defaultTextEncodingName = "utf-8"
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.builtInZoomControls = true
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // Pages are always fetched from the network rather than from the HTTP cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Set WebViewClient
            webViewClient = HomeWebViewClient(this@HomeWebActivity)
        }
    }

    override fun onInitData() {
        viewBinding.layoutOcr.setOnClickListener(OpenRecognizeClickListener(this))
        viewBinding.layoutText.setOnClickListener(OpenTranslateClickListener(this))
        viewBinding.layoutV.setOnClickListener(ServerClickListener(this, 0))
        viewBinding.layoutLeft.setOnClickListener(BackClickListener(this))
        viewBinding.layoutRight.setOnClickListener(ForwardClickListener(this))
        viewBinding.layoutClean.setOnClickListener(ShowDialogClickListener(this))
        viewBinding.layoutMenu.setOnClickListener(MenuPopupClickListener(this))
        viewBinding.layoutMulti.setOnClickListener(OpenMultiTabClickListener(this))
        viewBinding.ivClear.setOnClickListener(ClearInputClickListener(this))
        viewBinding.etText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = v.text.toString()

                if (text.isNotEmpty()) {
                    if (Patterns.WEB_URL.matcher(text).matches()) {
                        // A bare domain such as "example.com" gets a scheme, so the web view
                        // resolves it as a site.
                        loadUrl(this, if (text.contains("://")) text else "https://$text")
                    } else {
                        val searchUrl = "https://www.google.com/search?q=" + URLEncoder.encode(text, "UTF-8")
                        loadUrl(this, searchUrl)
                    }
                    // Hide soft keyboard
                    viewBinding.etText.clearFocus()
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(viewBinding.etText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    // Returning true consumes the search action. Empty text or any other action
                    // falls through to false, which leaves the default IME handling in place.
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // The observer is bound to this activity's lifecycle, so it receives values only while the
        // activity is started.
        tabCount.observe(this, TabProgressObserver(this))

        viewBinding.layoutGmail.setOnClickListener(GmailLinkClickListener(this))
        viewBinding.layoutFacebook.setOnClickListener(FacebookLinkClickListener(this))
        viewBinding.layoutTwitter.setOnClickListener(TwitterLinkClickListener(this))
        viewBinding.layoutYoutube.setOnClickListener(YoutubeLinkClickListener(this))
        viewBinding.layoutInstagram.setOnClickListener(InstagramLinkClickListener(this))
        viewBinding.layoutAmazon.setOnClickListener(AmazonLinkClickListener(this))
        viewBinding.layoutTiktok.setOnClickListener(TiktokLinkClickListener(this))
        viewBinding.layoutYahoo.setOnClickListener(YahooLinkClickListener(this))
    }

    fun updateTabCount() {
        // A missing tab list shows as 0.
        viewBinding.tvMultiNum.text = (WebTabManager.getInstance().getTabList()?.list?.count() ?: 0).toString()
    }

    override fun onSetupViews() {
        resetUi()

        // 首次进入的时候，如果没有完成引导页，就展示引导页
        val sp = getSharedPreferences("app_config", MODE_PRIVATE)
        // The flag is written before the guide starts, so the guide appears at most once. When
        // SafeGuideManager declines, the flag stays false and the check runs again on the next
        // setup.
        if (!sp.getBoolean("shown_safe_guide", false)) {
            if (SafeGuideManager.getInstance().shouldShowGuide()) {
                guideShown = true
                sp.edit().putBoolean("shown_safe_guide", true).apply()
                startActivity(Intent(this, GuideActivity::class.java))
                return
            }
        }
        guideShown = true
    }

    /**
     * Returns to the home panel, clears the address field, zeroes the progress and stops any page
     * load.
     */
    fun resetUi() {
        viewBinding.layoutWebHome.visibility = View.VISIBLE
        viewBinding.layoutWeb.visibility = View.GONE
        // Save the thumbnail
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(ThumbnailSaver(this))

        viewBinding.etText.setText("")

        // Because from equals to, this only cancels a running animator and sets tabCount to 0
        // without animating.
        animateProgress(0, 0, 0)
        viewBinding.webView.stopLoading()
    }

    var progressAnimator: ValueAnimator? = null

    /**
     * The previous animator is cancelled first so two animations never write progress at the same
     * time. Equal ends set the value directly. Otherwise the values step linearly; for example, 0
     * to 100 over 500 ms passes about 20 per 100 ms to the update listener.
     */
    fun animateProgress(from: Int, to: Int, duration: Long) {
        progressAnimator?.cancel()
        if (from == to) {
            tabCount.value = from
            return
        }
        progressAnimator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener(ProgressUpdateListener(this@HomeWebActivity))
        }
        progressAnimator?.start()
    }

    override fun onBackPressed() {
        // Back presses go through the on-screen back button, so both share BackClickListener.
        viewBinding.layoutLeft.performClick()
    }

    override fun onResume() {
        super.onResume()
        if (guideShown) {
            // The interstitial is requested on every resume once onSetupViews has set guideShown.
            MyAdLoader().load(AdStates.welcomeEnterInters, null)
        }

        // The native ad is requested on every resume, and HomeWebNativeAdHandler handles the
        // result.
        MyAdLoader().load(AdStates.homeResultNative, HomeWebNativeAdHandler(this))
        if (VpnManager.getInstance().isConnected()) {
            postDelayedTask()
        }
    }

    // 弹窗引用
    @JvmField
    var popupWindow: PopupWindow? = null
}
