/*
 * Robolectric smoke test that builds the launcher screen through its full lifecycle. It then runs
 * ten seconds of main-looper work so the welcome flow can start the next screen, checks that this
 * screen is HomeWebActivity, and starts it with the same intent. Both screens' visible texts are
 * printed to standard output.
 */
package example

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The README's start example: boots App (Application.onCreate) and the launcher activity as Android
 * would, lets Welcome hand on to HomeWebActivity, and prints each screen with its texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        show(welcome.javaClass.simpleName, welcome.window.decorView)
        // Queued and delayed main-looper tasks for up to ten seconds run here; the handoff has to
        // happen inside that window, or the lookup below finds no started activity.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(HomeWebActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(HomeWebActivity::class.java, next).setup().get()
        show(home.javaClass.simpleName, home.window.decorView)
    }

    private fun show(screen: String, root: View) {
        println("Screen: $screen")
        texts(root).filter { it.isNotBlank() }.forEach { println("  text: $it") }
    }

    /**
     * An empty text falls back to the hint, and a missing hint falls back to an empty string,
     * which show then drops as blank.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString().ifEmpty { v.hint?.toString() ?: "" })
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
