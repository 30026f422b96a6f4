/*
 * Tests of the VPN screens from tap to connection state and result screen. setUp opens a loopback
 * server socket and publishes it as the only line through a properties file read by KeyValueStore.
 * It then creates VpnService and hands its binder to VpnManager's connection as the system would.
 * VpnManager asks for the service start through the context. deliverStart takes that request from
 * Robolectric's queue and passes it to the service, which then tries to reach the socket. Tests
 * read progress from vpn.state, polling in real time because connecting runs off the main thread.
 */
package tests.vpn

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.VManager
import app.core.VpnManager
import app.model.ConnectionState
import com.garmedor.popular.activity.GuideActivity
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.MainActivity
import com.garmedor.popular.activity.RecognizeActivity
import com.garmedor.popular.activity.ServerActivity
import com.garmedor.popular.activity.TranslateActivity
import com.garmedor.popular.activity.VResultActivity
import com.garmedor.popular.activity.WelcomeActivity
import com.garmedor.popular.widgets.VStateView
import com.github.shadowsocks.bg.VpnService
import com.infinities.popular.R
import i6.Tracker
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.util.ReflectionHelpers
import zb.KeyValueStore

/** VPN screens end to end; the stand-in service connects to a loopback port opened here. */
@RunWith(RobolectricTestRunner::class)
class VpnTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val vpn get() = VpnManager.getInstance()
    /**
     * The only line's endpoint; closing it makes the line unreachable.
     */
    private lateinit var line: ServerSocket
    private lateinit var service: ServiceController<VpnService>

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; 10 is the backlog; binding to loopback keeps it
        // local.
        line = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
        // The single line points at the port just opened and is named LOOP, the title the screens
        // show once connected.
        lines("""[{"ip":"127.0.0.1","pwd":"x","name":"LOOP","port":${line.localPort}}]""")
        // Drops listeners that screens from earlier tests registered on the shared VManager.
        VManager.getInstance().getListeners().clear()
        // A null prepare result means consent is already given, so no consent screen is asked for
        // unless a test sets one.
        ShadowVpnService.setPrepareResult(null)
        // The system's part: the service App binds to comes up and the binding is delivered.
        val bind = Intent(app, VpnService::class.java).setAction("com.github.shadowsocks.SERVICE")
        service = Robolectric.buildService(VpnService::class.java, bind).create()
        // The binder comes from the service's own onBind with the same action, so the manager
        // talks to this service instance.
        vpn.connection.onServiceConnected(ComponentName(app, VpnService::class.java), service.get().onBind(bind))
        // Every test starts from Idle whatever the last one left.
        vpn.state.value = ConnectionState.Idle
    }

    @After
    fun tearDown() {
        service.destroy()
        line.close()
        // Clearing the property puts KeyValueStore back on the bundled settings for other test
        // classes.
        System.clearProperty(KeyValueStore.FILE_PROPERTY)
    }

    private fun lines(json: String) {
        // A new temporary file on each call, so lines() can be called again within a test, as the
        // broken-list test does.
        val file = File.createTempFile("vpn_rc", ".properties")
        file.writer().use { Properties().apply { setProperty("v_lines", json) }.store(it, null) }
        System.setProperty(KeyValueStore.FILE_PROPERTY, file.path)
        // The app's own fetch from onCreate runs first, so it cannot activate later and overwrite
        // the lines set here.
        shadowOf(Looper.getMainLooper()).idle() // App.onCreate's own fetch activates there first
        // Fetches the file just named and activates it at once, before any screen reads v_lines.
        KeyValueStore.getInstance().run { activate(fetch()) }
    }

    /** Delivers the start command that VpnManager asked the system for; false when it asked none. */
    private fun deliverStart(): Boolean {
        // Drains every queued service start and keeps the last plain one (no action) aimed at
        // VpnService; because the queue is drained, a second call returns false unless a new start
        // was asked for.
        val start = generateSequence { shadowOf(app).nextStartedService }
            .lastOrNull { it.action == null && it.component?.className == VpnService::class.java.name } ?: return false
        // Flags 0 and start id 1, as for a first start.
        service.get().onStartCommand(start, 0, 1)
        return true
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, cond: () -> Boolean) {
        // A 5 s limit in wall time, since the connect attempt runs on other threads and the looper
        // clock does not drive it.
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(10)
            // Runs whatever the background work posted to the main thread, such as state changes.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Screens started from [a] in order, leaving out the welcome screen App opens on coming to the front and ad screens. */
    private fun started(a: Activity) = generateSequence { shadowOf(a).nextStartedActivity }
        .filter { it.component?.className.let { c -> c != WelcomeActivity::class.java.name && c?.endsWith("AdActivity") != true } }
        .toList().asReversed()
    private fun startedClasses(a: Activity) = started(a).map { it.component?.className }
    private fun stateText(v: View) = v.findViewById<TextView>(R.id.tvState).text.toString()
    /**
     * The default intent has no auto_connect extra, so the screen waits for a tap.
     */
    private fun server(intent: Intent = Intent(app, ServerActivity::class.java)) =
        Robolectric.buildActivity(ServerActivity::class.java, intent).setup().get()

    /** Connects through the manager and the service, as a finished earlier connect leaves it. */
    private fun connected() {
        // toggle asks for the service start, which only deliverStart hands over.
        vpn.toggle()
        assertTrue(deliverStart())
        waitFor("connected") { vpn.state.value == ConnectionState.Connected }
    }

    @Test
    fun connectFromHomeAsksConsentThenShowsLineAndResult() {
        val home = Robolectric.buildActivity(HomeWebActivity::class.java).setup().get()
        home.findViewById<View>(R.id.layoutV).performClick()
        val open = started(home).last { it.component?.className == ServerActivity::class.java.name }
        // The home entry opens the server screen asking it to connect at once.
        assertTrue(open.getBooleanExtra("auto_connect", false))

        val consent = Intent("consent")
        // A non-null prepare result stands for consent not yet given, so the auto-connect has to
        // ask for it first.
        ShadowVpnService.setPrepareResult(consent)
        val screen = server(open)
        idle(0)
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals("consent", asked.intent.action)
        // Nothing starts until the consent screen returns.
        assertEquals(ConnectionState.Idle, vpn.state.value)

        ShadowVpnService.setPrepareResult(null)
        // Consent is granted through the result, with prepare now giving null, and connecting
        // begins at once.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertEquals(ConnectionState.Connecting, vpn.state.value)
        assertEquals(app.getString(R.string.connecting), stateText(screen.binding.vStateView))
        assertTrue(deliverStart())
        waitFor("connected") { vpn.state.value == ConnectionState.Connected }
        assertEquals("LOOP", screen.binding.tvTitle.text.toString())
        assertEquals(app.getString(R.string.connected), stateText(screen.binding.vStateView))

        // A successful connection opens the result screen, which reads its state and line name
        // from the intent.
        val result = started(screen).last { it.component?.className == VResultActivity::class.java.name }
        val shown = Robolectric.buildActivity(VResultActivity::class.java, result).setup().get()
        assertEquals("Successful connection", shown.binding.tvState.text.toString())
        assertEquals("LOOP", shown.binding.tvName.text.toString())
    }

    @Test
    fun disconnectWaitsForTheAdThenStopsAndShowsResult() {
        connected()
        val screen = server()
        screen.binding.vStateView.findViewById<View>(R.id.layoutClick).performClick()
        // The tap shows stopping at once, while the state itself stays Connected until the ad wait
        // ends.
        assertEquals(app.getString(R.string.stopping), stateText(screen.binding.vStateView))
        // Taps and back do nothing while stopping; the service still runs during the ad wait.
        screen.binding.vStateView.findViewById<View>(R.id.ivCircle).performClick()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        // After 4 s the service still runs; after 1.2 s more, 5.2 s in all, it has stopped.
        idle(4000)
        assertEquals(ConnectionState.Connected, vpn.state.value)

        idle(1200)
        assertEquals(ConnectionState.Stopped, vpn.state.value)
        assertEquals(app.getString(R.string.connect), stateText(screen.binding.vStateView))
        // Once stopped, the title goes back from the line name to the smart server text.
        assertEquals(app.getString(R.string.smart_server), screen.binding.tvTitle.text.toString())
        assertFalse(screen.getLoadingDialog().isShowing)
        val result = started(screen).last { it.component?.className == VResultActivity::class.java.name }
        val shown = Robolectric.buildActivity(VResultActivity::class.java, result).setup().get()
        assertEquals("Successful disconnection", shown.binding.tvState.text.toString())
    }

    @Test
    fun unreachableLineEndsIdleAndTransitionsIgnoreTapsAndBack() {
        // With the socket closed, the connect attempt has nothing to reach.
        line.close()
        val screen = server()
        val click = screen.binding.vStateView.findViewById<View>(R.id.layoutClick)
        click.performClick()
        assertEquals(ConnectionState.Connecting, vpn.state.value)
        // A second tap and back during Connecting change nothing, and only one start request is
        // made.
        click.performClick()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        assertTrue(deliverStart())
        assertFalse("one start only", deliverStart())
        waitFor("stopped") { vpn.state.value == ConnectionState.Stopped }
        assertEquals(app.getString(R.string.connect), stateText(screen.binding.vStateView))
        // A failed connect ends in Stopped with no result screen.
        assertFalse(VResultActivity::class.java.name in startedClasses(screen))
        // Once the transition has ended, back finishes the screen again.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyOrBrokenLineListEndsIdleWithoutProfile() {
        // An empty list, text that is not JSON and an array holding a number all leave nothing to
        // connect to.
        for (list in listOf("[]", "not a list", "[7]")) {
            lines(list)
            vpn.toggle()
            assertEquals(list, ConnectionState.Idle, vpn.state.value)
            // No proxy profile is written to Tracker.privateStore, and no service start is asked
            // for.
            assertNull(list, Tracker.privateStore.getString("proxy"))
            assertFalse(list, deliverStart())
        }
    }

    @Test
    fun stateViewShowsEachStateAndClickReachesToggle() {
        val screen = server()
        val view: VStateView = screen.binding.vStateView
        fun vis(id: Int) = view.findViewById<View>(id).visibility
        fun circle() = shadowOf(view.findViewById<ImageView>(R.id.ivCircle).drawable).createdFromResId
        val cases = listOf(
            Triple(ConnectionState.Connecting, R.string.connecting, R.id.layoutConnecting),
            Triple(ConnectionState.Connected, R.string.connected, R.id.layoutConnected),
            Triple(ConnectionState.Stopping, R.string.stopping, R.id.layoutConnecting),
            Triple(ConnectionState.Stopped, R.string.connect, R.id.layoutIdle),
            Triple(ConnectionState.Idle, R.string.connect, R.id.layoutIdle))
        for ((state, text, layout) in cases) {
            // Setting state directly on the view checks only its drawing, with no manager
            // involved.
            view.state = state
            assertEquals(app.getString(text), stateText(view))
            for (id in listOf(R.id.layoutIdle, R.id.layoutConnecting, R.id.layoutConnected)) {
                assertEquals("$state $id", if (id == layout) View.VISIBLE else View.GONE, vis(id))
            }
            // Only the two transition states show the moving points in place of the state icon.
            val working = state == ConnectionState.Connecting || state == ConnectionState.Stopping
            assertEquals("$state", if (working) View.VISIBLE else View.GONE, vis(R.id.vLoading))
            assertEquals("$state", if (working) View.GONE else View.VISIBLE, vis(R.id.ivState))
            val idle = layout == R.id.layoutIdle
            assertEquals("$state", if (idle) R.mipmap.ic_state_idle else R.mipmap.ic_state_working, circle())
        }
        // The circle tap goes to the manager's toggle; with the manager Idle, it starts
        // connecting.
        view.findViewById<View>(R.id.ivCircle).performClick()
        assertEquals(ConnectionState.Connecting, vpn.state.value)
        // leaving the window stops the points' endless animation
        val points = view.findViewById<View>(R.id.vLoading)
        // The animator is a private field of the points view, read by reflection; it runs while
        // Connecting.
        assertTrue(ReflectionHelpers.getField<ValueAnimator>(points, "animator").isRunning)
        (view.parent as ViewGroup).removeView(view)
        assertFalse(ReflectionHelpers.getField<ValueAnimator>(points, "animator").isRunning)
    }

    @Test
    fun guideCountsDownThenOpensServerAndItsButtons() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val skip = guide.findViewById<TextView>(R.id.tvSkip)
        // The label counts 5 down to 1 a second apart, and nothing is opened before it reaches
        // zero.
        for (n in 5 downTo 1) {
            assertEquals("Skip $n", skip.text.toString())
            assertTrue(started(guide).isEmpty())
            idle(1000)
        }
        // After the fifth second the guide opens the server screen with auto_connect and finishes.
        val open = started(guide).single()
        assertEquals(ServerActivity::class.java.name, open.component?.className)
        assertTrue(open.getBooleanExtra("auto_connect", false))
        assertTrue(guide.isFinishing)

        val skipped = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        idle(2000)
        // Skipping after 2 s finishes the guide, and the rest of the countdown never opens the
        // server screen.
        skipped.findViewById<View>(R.id.layoutSkip).performClick()
        assertTrue(skipped.isFinishing)
        idle(5000)
        assertTrue(started(skipped).isEmpty())

        // While connected, confirming opens the server screen without asking it to connect.
        connected()
        val confirmed = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        confirmed.findViewById<View>(R.id.layoutConfirm).performClick()
        val now = started(confirmed).single()
        assertEquals(ServerActivity::class.java.name, now.component?.className)
        assertFalse(now.hasExtra("auto_connect"))
    }

    @Test
    fun mainShowsVOnlyWhenEnabledGuideOnceAndEntriesOpenScreens() {
        // An empty referrer keeps the V entry invisible, and no guide opens.
        VManager.getInstance().onReferrerReady("")
        val off = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.INVISIBLE, off.binding.layoutV.visibility)
        assertTrue(startedClasses(off).isEmpty())

        // A referrer carrying utm_source makes the entry visible; the guide opens on the first
        // such screen only.
        VManager.getInstance().onReferrerReady("utm_source=test")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, first.binding.layoutV.visibility)
        assertEquals(listOf(GuideActivity::class.java.name), startedClasses(first))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, again.binding.layoutV.visibility)
        assertTrue(startedClasses(again).isEmpty())

        // Each entry opens its screen, and the started list keeps the tap order.
        again.binding.layoutOcr.performClick()
        again.binding.layoutTranslate.performClick()
        again.binding.layoutV.performClick()
        assertEquals(listOf(RecognizeActivity::class.java.name, TranslateActivity::class.java.name,
            ServerActivity::class.java.name), startedClasses(again))

        // Each result screen opens its target from the same ids and then finishes.
        for ((id, target) in listOf(R.id.layoutOcr to RecognizeActivity::class.java, R.id.layoutTranslate to TranslateActivity::class.java)) {
            val result = Robolectric.buildActivity(VResultActivity::class.java).setup().get()
            result.findViewById<View>(id).performClick()
            assertEquals(target.name, startedClasses(result).last())
            assertTrue(result.isFinishing)
        }
    }
}
