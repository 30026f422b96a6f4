/*
 * Robolectric tests for the welcome screen. They cover how long its progress bar takes with and
 * without a loaded interstitial, that home opens only from a live screen, that a relaunch carrying
 * bg_2_fg only finishes, and when coming back to the foreground starts the welcome screen again.
 * The tests share singleton state (AdCache.cache, AdStates.welcomeEnterInters,
 * AppState.skipWelcome) and the choreographer frame delay. freshAds and reset put all of these
 * back so each test starts from the same point.
 */
package tests.startup

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import app.ads.AdCache
import app.ads.AdCounters
import app.ads.AdStates
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.WelcomeActivity
import com.google.android.gms.ads.AdActivity
import common.AppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import zb.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    companion object {
        // no settings file: the bundled ad config (with a welcome interstitial) applies
        @BeforeClass
        @JvmStatic
        fun noRemoteSettings() {
            // Clearing the property in @BeforeClass makes it hold for every test here; VpnTest
            // sets this same property and clears it again in its tearDown.
            System.clearProperty(KeyValueStore.FILE_PROPERTY)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshAds() {
        // An emptied cache makes the welcome screen load its interstitial again instead of taking
        // one left over from an earlier test.
        AdCache.cache.clear()
        // A true flag would mean a load is already in flight;
        // barFillsOverNineSecondsThenHome_backDoesNothing sets it on purpose to block the ad path.
        AdStates.welcomeEnterInters.isLoading.set(false)
        // Drops a listener that a screen from an earlier test may still have attached.
        AdStates.welcomeEnterInters.callback = null
    }

    @After
    fun reset() {
        // Undoes the in-flight flag set by the nine-second test, so later tests can load an ad.
        AdStates.welcomeEnterInters.isLoading.set(false)
        // returnToForegroundReopensWelcomeUnlessExempt sets this to true partway through.
        AppState.getInstance().skipWelcome = false
        // Puts back the default frame delay after the 250 ms set in the nine-second test.
        ShadowChoreographer.reset()
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that
     * window.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup() drives create, start, postCreate, resume and visible in one call.
     */
    private fun welcome(intent: Intent = Intent(app, WelcomeActivity::class.java)) =
        Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()

    /**
     * Takes the started intent out of Robolectric's queue, so a second call does not see it again;
     * null when nothing was started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity?.component?.className

    // Robolectric runs animation frames as the looper idles, moving the clock one frame at a time:
    // the time a screen took shows on SystemClock.
    @Test
    fun barFillsOverNineSecondsThenHome_backDoesNothing() {
        // a load already in flight: no ad answer comes, so only the 9 s bar leads on
        AdStates.welcomeEnterInters.isLoading.set(true)
        // At 250 ms a frame, the nine seconds pass in about 36 frames instead of several hundred.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250)) // fewer frames over the 9 s
        val start = SystemClock.uptimeMillis()
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).create()
        val activity = controller.get()
        // Back is pressed after create only, before the bar runs; the screen must ignore it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        controller.start().resume().visible()
        // Only 100 ms are asked for, but the frames run while idling push SystemClock past 9000
        // ms; the next assert checks that elapsed time.
        idle(100)
        // 10000 is the bar's full value.
        assertEquals(10000, activity.binding.pbProgress.progress)
        assertTrue(SystemClock.uptimeMillis() - start >= 9000)
        assertEquals(HomeWebActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loadedAdFinishesBarQuicklyAndShowsBeforeHome() {
        val start = SystemClock.uptimeMillis()
        val activity = welcome()
        idle(100)
        assertEquals(10000, activity.binding.pbProgress.progress)
        // With an ad loaded and shown, the bar fills in under 2 s of clock time instead of 9 s.
        assertTrue(SystemClock.uptimeMillis() - start < 2000)
        assertEquals(1, AdCounters.showTimes)
        assertEquals(HomeWebActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun destroyedScreenNeverOpensHome() {
        // The whole lifecycle runs to destroy before any time passes; the 10 s idle then covers
        // the full 9 s bar, and no home start may follow.
        Robolectric.buildActivity(WelcomeActivity::class.java).create().start().resume().pause().stop().destroy()
        idle(10_000)
        assertNull(nextStarted())
    }

    @Test
    fun bg2fgOnlyFinishes() {
        // bg_2_fg is the extra the relaunch intent carries (see the next test); such a screen
        // closes itself without opening home.
        val activity = welcome(Intent(app, WelcomeActivity::class.java).putExtra("bg_2_fg", true))
        idle(10_000)
        assertTrue(activity.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun returnToForegroundReopensWelcomeUnlessExempt() {
        // Starting any ordinary screen from nothing counts as coming to the foreground, so the app
        // queues a WelcomeActivity start.
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra("bg_2_fg", false))
        // a second screen while one is started: not a return to the foreground
        Robolectric.buildActivity(Activity::class.java).setup().stop()
        assertNull(nextStarted())
        // After this stop no screen is started, so the next screen to start is a return to the
        // foreground.
        first.stop()
        // An AdActivity coming up is exempt and opens no welcome screen.
        Robolectric.buildActivity(AdActivity::class.java).setup().stop()
        assertNull(nextStarted())
        // With skipWelcome set, a return to the foreground is let through without a welcome
        // screen.
        AppState.getInstance().skipWelcome = true
        Robolectric.buildActivity(Activity::class.java).setup().stop()
        assertNull(nextStarted())
        AppState.getInstance().skipWelcome = false
        // With the flag cleared and no screen started, a plain screen brings the welcome screen
        // back.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(WelcomeActivity::class.java.name, nextStarted())
    }
}
