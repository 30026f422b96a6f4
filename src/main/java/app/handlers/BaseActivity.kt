/*
 * Provides a base activity that sets its view binding as content, applies an immersive status bar,
 * then runs three setup hooks. Subclasses must supply binding. They may return a container view,
 * which gets top padding equal to the status bar height. A paused flag follows onPause and
 * onResume, and showInterstitialAd checks it before showing an ad. A lazily built, non-cancelable
 * loading dialog is shared by showLoading and dismissed in onDestroy.
 */
package app.handlers

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdCache
import app.ads.AdCallback
import app.ads.AdStates
import app.ads.InterstitialAdItem
import app.core.VManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.infinities.popular.R

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    abstract val binding: B

    open fun onInitViews() {

    }

    open fun onInitData() {

    }

    open fun onSetupViews() {

    }

    open fun getContainerView(): ViewGroup? {
        return null
    }

    /**
     * Inflated with no parent so it can become the dialog's content; showLoading writes its text.
     */
    private val loadingView by lazy {
        LayoutInflater.from(this).inflate(R.layout.loading_dialog_content, null)
    }

    /**
     * Built on first access; the transparent window background leaves only the inflated layout
     * visible.
     */
    private val createdLoadingDialog by lazy {
        val loadingDialog = AlertDialog.Builder(this)
            .setView(loadingView)
            .setCancelable(false)
            .create()
        loadingDialog.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        loadingDialog
    }

    /**
     * 展示插屏广告的通用方法
     * @param runnable 广告关闭后执行的操作
     */
    fun showInterstitialAd(runnable: () -> Unit) {
        // Each path ends in runnable: directly when VManager is disabled, the activity is paused
        // or no interstitial is cached, or else from the ad's close or fail callback.
        if (VManager.getInstance().isEnabled() && !paused) {
            // A null result or an ad that is not an InterstitialAdItem falls through to running
            // runnable immediately.
            val ad = AdCache.pollAd(AdStates.welcomeEnterInters)
            if (ad != null && ad is InterstitialAdItem) {
                ad.listener = object : AdCallback() {
                    override fun onAdClosed() {
                        runnable()
                    }

                    override fun onAdFailed() {
                        runnable()
                    }
                }
                ad.show(this)
            } else {
                runnable()
            }
        } else {
            runnable()
        }
    }

    fun getLoadingDialog(): AlertDialog {
        return createdLoadingDialog
    }

    /**
     * Each call creates a new main-thread Handler and posts PreloadAdsTask.preloadTask again after
     * 1000 ms.
     */
    fun postDelayedTask() {
        Handler(Looper.getMainLooper()).postDelayed(PreloadAdsTask.preloadTask, 1000)
    }

    /**
     * The text is always updated, but show is skipped while the dialog is already up, so repeated
     * calls only change the message.
     */
    fun showLoading(message: String) {
        loadingView.findViewById<TextView>(R.id.tvText).text = message
        if (!getLoadingDialog().isShowing) {
            getLoadingDialog().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be usable here, since its root becomes the content before any hook runs.
        setContentView(binding.root)

        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(false, 0.2f)

        // Only the top is padded, by the status bar height; a null container skips this.
        getContainerView()?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        bar.init()

        // Hooks run in this order: setup, data, then views.
        onSetupViews()
        onInitData()
        onInitViews()
    }

    override fun onDestroy() {
        // Touching the lazy dialog here also creates it if it was never shown.
        getLoadingDialog().dismiss()
        super.onDestroy()
    }

    /**
     * True between onPause and onResume; showInterstitialAd reads it so no ad is shown while the
     * activity is not in front.
     */
    var paused = false

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
    }
}
