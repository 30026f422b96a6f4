/*
 * Robolectric tests for the ad layer: MyAdLoader filling AdCache per placement from remote or
 * bundled config, the daily caps kept in AdCounters, expiry and priority in the cache, and how
 * screens show interstitial and native ads. Every test starts with an empty cache, idle placements
 * and cleared counters, and ends with the remote config unset, so no test depends on another's
 * order. Loads finish on the main looper, and the load helper drains it before reading the result.
 */
package tests.ads

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdCache
import app.ads.AdCallback
import app.ads.AdCounters
import app.ads.AdEntry
import app.ads.AdState
import app.ads.AdStates
import app.ads.InterstitialAdItem
import app.ads.MyAdLoader
import app.ads.NativeAdItem
import app.ads.OpenAdItem
import app.ads.PriorityComparator
import app.core.VManager
import app.handlers.BaseActivity
import app.handlers.ShowNativeAdAction
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.MainActivity
import com.garmedor.popular.activity.MultiTabActivity
import com.garmedor.popular.activity.ServerActivity
import com.garmedor.popular.activity.TranslateActivity
import com.garmedor.popular.activity.VResultActivity
import com.garmedor.popular.activity.WebResultActivity
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zb.KeyValueStore
import java.io.File
import java.time.Duration
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val native = AdStates.homeResultNative
    private val inters = AdStates.welcomeEnterInters
    /**
     * The four placements that reset clears before each test and that the delayed preload is
     * expected to warm.
     */
    private val all = listOf(inters, AdStates.vCleanTranslateOcrInters, native, AdStates.vTranslateMultiNative)

    @Before
    fun reset() {
        // Placements are singletons shared across tests, so a leftover loading flag or callback
        // would make the next load only swap callbacks.
        AdCache.cache.clear()
        all.forEach { it.isLoading.set(false); it.callback = null }
        AdCounters.store.clearAll()
    }

    @After
    fun clearRemote() = remote(null)

    /** Sets `ad_conf_release` (JSON, Base64-encoded here) in the remote-config stand-in; null unsets it. */
    private fun remote(json: String?, raw: String? = null) {
        // raw lets a test pass a value that is not valid Base64; otherwise the JSON is encoded
        // without line breaks.
        val value = raw ?: json?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
        if (value == null) System.clearProperty(KeyValueStore.FILE_PROPERTY) else {
            // Each call writes a fresh temp file holding the single ad_conf_release line, and
            // KeyValueStore is pointed at that file through FILE_PROPERTY.
            val f = File.createTempFile("adconf", ".properties").apply { writeText("ad_conf_release=$value\n") }
            System.setProperty(KeyValueStore.FILE_PROPERTY, f.path)
        }
        idle() // App.onCreate's own fetch activates on the main looper first
        // Fetching and then activating puts the new config in force before the test's next load.
        KeyValueStore.getInstance().let { it.activate(it.fetch()) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns null when the callback never ran, for example while the placement was already
     * loading; otherwise it returns what the loader reported.
     */
    private fun load(state: AdState): Boolean? {
        var result: Boolean? = null
        MyAdLoader().load(state) { result = it }
        idle()
        return result
    }

    /**
     * loadTime is moved back by ageMin minutes, so entry(9, ageMin = 51) looks as if it was loaded
     * 51 minutes ago.
     */
    private fun entry(p: Int, ageMin: Long = 0) = NativeAdItem(p).apply { loadTime = System.currentTimeMillis() - ageMin * 60_000 }

    private fun cached(state: AdState): LinkedList<AdEntry> = AdCache.cache[state.adName] ?: LinkedList()

    /**
     * Builds the ad_conf_release JSON. count_s and count_c are the daily caps checked against
     * s_times and c_times (defaults 30 and 5), and list maps placement names to arrays of entries.
     */
    private fun cfg(vararg e: String, s: Int = 30, c: Int = 5) =
        """{"count_c":$c,"count_s":$s,"list":{${e.joinToString(",")}}}"""

    /**
     * a_k ends up as the ad unit id and a_p as the priority; a_t "nt" yields NativeAdItem entries
     * and "op" yields OpenAdItem ones.
     */
    private fun nt(id: String, p: Int) = """{"a_k":"$id","a_p":$p,"a_s":"admob","a_t":"nt"}"""

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that stops at each NativeAdView, so a nested one is counted only once.
     */
    private fun adViews(v: View): List<NativeAdView> = when (v) {
        is NativeAdView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { adViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    // The bundled config serves every placement the app preloads.
    @Test
    fun bundledConfigLoadsEachPlacement() {
        // The placement name is the assertion message, so a failure names the placement the
        // bundled config missed.
        all.forEach { assertEquals(it.adName, true, load(it)) }
        // single() also shows that one load caches exactly one entry.
        assertTrue(cached(inters).single() is InterstitialAdItem)
        assertTrue(cached(native).single() is NativeAdItem)
    }

    // Remote config wins; only the placement's entries, highest priority tried first.
    @Test
    fun remoteConfigOrderAndFallback() {
        // Three candidates for home_result_native, with priorities 1, 9 and 5, plus one entry
        // under another placement that must be ignored.
        remote(cfg(
            """"home_result_native":[${nt("low", 1)},${nt("", 9)},${nt("mid", 5)}]""",
            """"public_native":[${nt("other", 20)}]"""
        ))
        assertEquals(true, load(native))
        val ad = cached(native).single() as NativeAdItem
        // priority 9 has an empty id and fails; 5 is next, before 1; "other" belongs elsewhere
        assertEquals(5, ad.priority)
        // The headline carries the id of the entry that served, so it shows which candidate won.
        assertEquals("mid", ad.nativeAd!!.headline)
        // The loading flag is cleared once the load finishes, even though a candidate failed along
        // the way.
        assertFalse(native.isLoading.get())
        // an app-open entry keeps the ad it loaded
        remote(cfg(""""welcome_enter_inters":[{"a_k":"open","a_p":1,"a_s":"admob","a_t":"op"}]"""))
        assertEquals(true, load(inters))
        assertEquals("open", (cached(inters).single() as OpenAdItem).ad!!.adUnitId)
    }

    @Test
    fun emptyOrBrokenConfigReportsFalse() {
        // Four bad configs: no entries, entries only for another placement, no caps and an empty
        // list, and a value that is not Base64. Each one must fail the load without leaving the
        // placement marked as loading.
        for ((json, raw) in listOf(cfg() to null, cfg(""""public_native":[${nt("x", 1)}]""") to null,
            """{"list":{}}""" to null, null to "%%not base64%%")) {
            remote(json, raw)
            assertEquals("$json $raw", false, load(native))
            assertFalse(native.isLoading.get())
        }
        // None of the failed loads cached anything.
        assertTrue(cached(native).isEmpty())
    }

    @Test
    fun loadingPlacementOnlyReplacesCallback() {
        // A load is marked as in flight, so the loader must not start another one and should only
        // keep the newest callback.
        native.isLoading.set(true)
        var first: Boolean? = null
        MyAdLoader().load(native) { first = it }
        val second: (Boolean) -> Unit = {}
        MyAdLoader().load(native, second)
        idle()
        // The earlier callback is dropped without ever being called.
        assertNull(first)
        assertSame(second, native.callback)
        assertTrue(cached(native).isEmpty())
    }

    // Daily limits from count_s / count_c, reset on a new UTC day.
    @Test
    fun dailyLimits() {
        // Caps of 3 shows and 2 clicks per day, with one native entry.
        remote(cfg(""""home_result_native":[${nt("n", 1)}]""", s = 3, c = 2))
        // Whole days since the epoch in UTC, the unit c_day is checked in below; 86_400_000 ms is
        // exactly one day.
        val today = System.currentTimeMillis() / 86_400_000L
        AdCounters.store.encode("c_day", today)
        AdCounters.store.encode("s_times", 3)
        // s_times 3 reaches count_s 3, so the show cap blocks the load.
        assertEquals(false, load(native))
        AdCounters.store.encode("s_times", 2)
        AdCounters.store.encode("c_times", 2)
        // Shows are now at 2 of 3, but clicks are at 2 of 2, so the click cap alone blocks it.
        assertEquals(false, load(native))
        assertTrue(cached(native).isEmpty())
        AdCounters.store.encode("c_times", 1)
        // Both counts are under their caps (2 of 3 shows, 1 of 2 clicks), so the load succeeds.
        assertEquals(true, load(native))
        // yesterday's counts at the limit are wiped on the new day
        AdCache.cache.clear()
        // Counts dated to the previous day are reset, and today is stored, before the caps are
        // checked, so even counts at the cap let the load through.
        AdCounters.store.encode("c_day", today - 1)
        AdCounters.store.encode("s_times", 3)
        AdCounters.store.encode("c_times", 2)
        assertEquals(true, load(native))
        assertEquals(0, AdCounters.showTimes)
        assertEquals(today, AdCounters.store.decodeLong("c_day", 0L))
    }

    // Cache rules.
    @Test
    fun cacheRules() {
        // An entry 49 minutes old is still served; after the 2-minute shift below it is 51 minutes
        // old and counts as expired, so the cut-off lies between those two ages.
        val fresh = entry(1, ageMin = 49)
        AdCache.cache[native.adName] = LinkedList(listOf(fresh))
        assertEquals(true, load(native))
        // Getting the same instance back shows that the fresh entry was not replaced by a new
        // request.
        assertSame(fresh, cached(native).single())
        // an expired entry is dropped and a new ad takes its place
        fresh.loadTime -= 2 * 60_000
        assertEquals(true, load(native))
        assertTrue(cached(native).single() !== fresh)
        // pollAd drops expired entries and hands out the head
        val head = entry(5)
        val rest = entry(2)
        // Order matters: the expired priority-9 entry at the head is dropped first, then head is
        // returned and rest stays behind.
        AdCache.cache[native.adName] = LinkedList(listOf(entry(9, ageMin = 51), head, rest))
        assertSame(head, AdCache.pollAd(native))
        assertEquals(listOf(rest), cached(native))
        // A placement that was never cached yields null rather than an exception.
        assertNull(AdCache.pollAd(AdState("nothing", null, java.util.concurrent.atomic.AtomicBoolean())))
        // PriorityComparator sorts the highest priority first, so 1, 9, 5 comes out as 9, 5, 1.
        assertEquals(listOf(9, 5, 1), listOf(entry(1), entry(9), entry(5)).sortedWith(PriorityComparator()).map { it.priority })
    }

    /**
     * Records the callbacks an ad item reports, in the order they arrive.
     */
    private class Events : AdCallback() {
        val seen = mutableListOf<String>()
        override fun onAdClosed() { seen += "closed" }
        override fun onAdClicked() { seen += "clicked" }
        override fun onAdImpression() { seen += "impression" }
        override fun onAdFailed() { seen += "failed" }
    }

    // An interstitial's show counts impression and click and reports closed, then failed on reuse.
    @Test
    fun interstitialShowCountsAndReports() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(true, load(inters))
        // pollAd takes the item out of the cache, so later shows here do not depend on the cache.
        val item = AdCache.pollAd(inters) as InterstitialAdItem
        val events = Events()
        item.listener = events
        item.show(activity)
        // The show completes within the call: an impression, then the close, and the show counter
        // rises by one.
        assertEquals(listOf("impression", "closed"), events.seen)
        assertEquals(1, AdCounters.showTimes)
        // The click is fired through the ad's full-screen callback, which is set by the time show
        // has run.
        item.ad!!.fullScreenContentCallback!!.onAdClicked()
        assertEquals(1, AdCounters.clickTimes)
        // Showing the same item a second time reports failed and does not count another show.
        item.show(activity)
        assertEquals(listOf("impression", "closed", "clicked", "failed"), events.seen)
        assertEquals(1, AdCounters.showTimes)
    }

    // showInterstitialAd runs its action once, with or without an ad, paused or not.
    @Test
    fun showInterstitialRunsActionOnce() {
        VManager.getInstance().onReferrerReady("utm_source=test")
        val controller = Robolectric.buildActivity(WebResultActivity::class.java).setup()
        val activity: BaseActivity<*> = controller.get()
        var runs = 0
        assertEquals(true, load(inters))
        val shown = AdCounters.showTimes
        // With an ad cached, the action runs once and the ad is shown and counted.
        activity.showInterstitialAd { runs++ }
        assertEquals(1, runs)
        assertEquals(shown + 1, AdCounters.showTimes)
        // The cache is empty now, so the action runs straight away and no show is counted.
        activity.showInterstitialAd { runs++ }
        assertEquals(2, runs)
        assertEquals(true, load(inters))
        // While the screen is paused the ad must not show: the action still runs once, the ad
        // stays cached, and showTimes stays at one more than before.
        controller.pause()
        activity.showInterstitialAd { runs++ }
        assertEquals(3, runs)
        assertEquals(1, cached(inters).size)
        assertEquals(shown + 1, AdCounters.showTimes)
    }

    // On the home screen the interstitial's close opens the next screen.
    @Test
    fun interstitialCloseOpensNextScreen() {
        VManager.getInstance().onReferrerReady("utm_source=test")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(true, load(inters))
        val shown = AdCounters.showTimes
        // The tap shows the loaded interstitial first, and TranslateActivity is started from its
        // close, which completes within this click.
        main.binding.layoutTranslate.performClick()
        assertEquals(TranslateActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(shown + 1, AdCounters.showTimes)
    }

    // Each screen binds a loaded native ad into its container when resumed.
    @Test
    fun screensShowNativeAd() {
        // Every screen starts with an empty cache, so the ad it shows comes from its own load on
        // resume.
        for (screen in listOf(WebResultActivity::class.java, HomeWebActivity::class.java, VResultActivity::class.java,
            ServerActivity::class.java, MultiTabActivity::class.java, MainActivity::class.java)) {
            AdCache.cache.clear()
            VManager.getInstance().onReferrerReady("utm_source=test") // MainActivity shows its ad only then
            val activity = Robolectric.buildActivity(screen).setup().get()
            idle()
            // singleOrNull is null both for no ad view and for two, so exactly one bound ad view
            // is required.
            val ad = adViews(activity.window.decorView).singleOrNull()
            assertNotNull(screen.simpleName, ad)
            // One of the texts must equal "Ad" exactly, because in on a list compares whole
            // strings.
            assertTrue(screen.simpleName, "Ad" in texts(ad!!))
        }
        val translate = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        idle()
        // TranslateActivity shows no native ad when it starts.
        assertTrue(adViews(translate.window.decorView).isEmpty())
        // Once its guide counts as shown, a true result passed to the handler binds exactly one ad
        // view.
        translate.translateGuideShown = true
        assertEquals(true, load(AdStates.vTranslateMultiNative))
        app.handlers.TranslateNativeAdHandler(translate)(true)
        assertEquals(1, adViews(translate.window.decorView).size)
    }

    @Test
    fun pausedScreenLeavesNativeAdCached() {
        val controller = Robolectric.buildActivity(WebResultActivity::class.java).setup()
        idle()
        // A paused screen must not use up the cached ad: the ad-view count stays the same and the
        // entry remains in the cache.
        controller.pause()
        val before = adViews(controller.get().window.decorView).size
        assertEquals(true, load(native))
        ShowNativeAdAction(controller.get())(true)
        assertEquals(before, adViews(controller.get().window.decorView).size)
        assertEquals(1, cached(native).size)
    }

    // The delayed preload warms all four placements.
    @Test
    fun preloadWarmsAllPlacements() {
        val activity = Robolectric.buildActivity(WebResultActivity::class.java).setup().get()
        idle()
        AdCache.cache.clear()
        // postDelayedTask preloads after one second. At 999 ms nothing is cached, one more
        // millisecond fires the task, and idle lets the loads finish.
        activity.postDelayedTask()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertTrue(all.none { cached(it).isNotEmpty() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        idle()
        // Exactly one entry is cached per placement.
        all.forEach { assertEquals(it.adName, 1, cached(it).size) }
    }
}
