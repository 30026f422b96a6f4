/*
 * Robolectric tests for the translate flow. They cover saving and reloading history records, empty
 * input, the source and target language lists, swapping languages, text handed over from
 * recognition, the one-time guide and the native ads on restored screens. LanguageManager is a
 * singleton whose source and target outlive a screen, so reset sets them to auto and English
 * before each test. Translation and the record store answer from background work. The idle helper
 * lets real time pass between looper steps until a condition holds. Expected results such as
 * "good[en] morning[en]" are what the engine in this test setup returns: each word followed by the
 * target code in brackets.
 */
package tests.translate

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdCache
import app.ads.AppContext
import app.core.LanguageManager
import app.language.LanguageItem
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.ListActivity
import com.garmedor.popular.activity.RecognizeActivity
import com.garmedor.popular.activity.TranslateActivity
import com.garmedor.popular.beans.RecordBean
import com.infinities.popular.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import store.RecordStore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TranslateTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter reads the same "app_config" file the screens use, so the flags written here are
     * the ones they see.
     */
    private val prefs get() = app.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    private val manager get() = LanguageManager.getInstance()

    @Before
    fun reset() {
        manager.source = LanguageItem("auto", "Auto Detect")
        manager.target = LanguageItem("en", "English")
        // commit writes at once, so the flag is in place before a screen reads it; only
        // translateGuideShowsOnceThenNativeAd clears it to see the guide.
        prefs.edit().putBoolean("shown_translate_guide", true).commit()
    }

    /**
     * Without a condition, runs 10 rounds; with one, up to 200 rounds and returns as soon as it
     * holds. It never fails by itself: the asserts after it report a timeout.
     */
    private fun idle(until: (() -> Boolean)? = null) {
        for (i in 0 until if (until == null) 10 else 200) {
            // Each round advances the main looper by 20 ms and runs what falls due.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (until?.invoke() == true) return
            // The real sleep gives background threads time to post their results, which the looper
            // can only run once they are queued.
            Thread.sleep(5)
        }
    }

    /**
     * A null intent lets Robolectric build a plain one for the activity class.
     */
    private fun translateScreen(intent: Intent? = null) =
        Robolectric.buildActivity(TranslateActivity::class.java, intent).setup()

    /**
     * Goes through the same view and click a user would, so the screen's own input checks run.
     */
    private fun translate(act: TranslateActivity, text: String) {
        act.binding.etText.setText(text)
        act.binding.layoutTranslate.performClick()
    }

    /**
     * Depth-first list of a view and all its descendants, each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * isShown also needs every ancestor to be visible, so a hidden guide layer leaves its text
     * out.
     */
    private fun textShown(act: android.app.Activity, text: String) =
        views(act.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    @Test
    fun translateSavesListsScrollsAndPersistsRecords() {
        for (i in 1..8) RecordStore.getInstance().save(RecordBean(0, "Auto Detect", "old $i", "English", "old$i", i.toLong()))
        val act = translateScreen().get()
        // Waits until the screen has loaded the eight saved records from the store.
        idle { act.recordList.size == 8 }
        translate(act, "good morning")
        // The loading dialog is up at once after the click, before any result comes back.
        assertTrue(act.getLoadingDialog().isShowing)
        idle { act.recordList.size == 9 }
        val rec = act.recordList[8]
        assertEquals("good[en] morning[en]", rec.tgtText)
        assertEquals(listOf("Auto Detect", "good morning", "English"), listOf(rec.srcLan, rec.srcText, rec.tgtLan))
        // date is set at save time in epoch milliseconds, so it falls within the last minute.
        assertTrue(System.currentTimeMillis() - rec.date < 60_000)
        assertFalse(act.getLoadingDialog().isShowing)
        // the interstitial loaded for this step was taken for the ad step
        assertTrue(AdCache.cache["v_clean_translate_ocr_inters"].isNullOrEmpty())
        // A plain idle lets the list lay out and scroll to the newest row.
        idle()
        val rv = act.binding.rvHistory
        assertEquals(9, rv.adapter!!.itemCount)
        // The newest row, at position 8, has a holder and the oldest does not, which shows the
        // list scrolled to its end.
        assertNotNull(rv.findViewHolderForAdapterPosition(8))
        assertNull(rv.findViewHolderForAdapterPosition(0))

        // A fresh screen has to read the records back from the store, oldest first, with the new
        // one last.
        val again = translateScreen().get()
        idle { again.recordList.size == 9 }
        assertEquals((1..8).map { "old $it" } + "good morning", again.recordList.map { it.srcText })
        assertEquals((1L..9L).toList(), RecordStore.getInstance().mRecordBox.all.map { it.id })
    }

    // Android restores a screen after the process was killed: App.onCreate, then the screen, no Welcome.
    @Test
    fun restoredScreensTranslateAndLoadAdsWithoutWelcome() {
        // An empty cache means any ad found below was loaded during this test.
        AdCache.cache.clear()
        // The asserts expect App.onCreate to have set the application into AppContext without the
        // welcome screen ever running.
        assertSame(app, AppContext.instance.app)
        val act = translateScreen().get()
        translate(act, "hello")
        // Waits for both the saved record and the native ad view, which arrive from separate
        // background work.
        idle { act.recordList.size == 1 && act.binding.adContainer.childCount > 0 }
        assertEquals("hello[en]", RecordStore.getInstance().mRecordBox.all.single().tgtText)
        assertEquals(1, act.binding.adContainer.childCount)
        // Home, opened the same way, must also load its own native ad.
        val home = Robolectric.buildActivity(HomeWebActivity::class.java).setup().get()
        idle { home.binding.adContainer.childCount > 0 }
        assertEquals(1, home.binding.adContainer.childCount)
    }

    @Test
    fun emptyTextAndEmptyResultSaveNothing() {
        val act = translateScreen().get()
        // Empty text is rejected on the spot with a toast; no dialog shows and nothing is queued.
        translate(act, "")
        assertEquals("Please input text !", ShadowToast.getTextOfLatestToast())
        assertFalse(act.getLoadingDialog().isShowing)
        // whitespace goes on to the engine, which finds no words: an empty result
        translate(act, "   ")
        // The error toast comes back from the engine, so the test waits for it.
        idle { ShadowToast.getTextOfLatestToast() == "Translate error !" }
        assertEquals("Translate error !", ShadowToast.getTextOfLatestToast())
        assertFalse(act.getLoadingDialog().isShowing)
        // An extra idle gives any late save a chance to land before the lists are checked empty.
        idle()
        assertTrue(act.recordList.isEmpty())
        assertTrue(RecordStore.getInstance().mRecordBox.all.isEmpty())
    }

    /**
     * The boolean extra picks the source list (true) or the target list (false).
     */
    private fun listScreen(src: Boolean) = Robolectric.buildActivity(
        ListActivity::class.java, Intent(app, ListActivity::class.java).putExtra("is_src_language", src)
    ).setup().get()

    /** Row of the list at an adapter position, scrolled into view. */
    private fun row(act: ListActivity, pos: Int): View {
        // RecyclerView only binds holders for rows in view, so the row is scrolled to first; until
        // then findViewHolderForAdapterPosition gives null.
        act.binding.rvList.scrollToPosition(pos)
        idle { act.binding.rvList.findViewHolderForAdapterPosition(pos) != null }
        return act.binding.rvList.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun ticked(row: View) =
        shadowOf(row.findViewById<ImageView>(R.id.ivTick).drawable).createdFromResId == R.mipmap.ic_select

    private fun name(row: View) = row.findViewById<TextView>(R.id.tvName).text.toString()

    @Test
    fun languageListsTickCurrentAndPickingSetsIt() {
        val src = listScreen(true)
        // rows: 0 "Now" header, 1 current, 2 "All" header, 3.. every language
        assertEquals("Now", (row(src, 0) as TextView).text.toString())
        assertEquals("Auto Detect", name(row(src, 1)))
        assertTrue(ticked(row(src, 1)))
        assertEquals("All", (row(src, 2) as TextView).text.toString())
        assertEquals("Auto Detect", name(row(src, 3)))
        // In the "All" group the current language, here Auto Detect, is ticked as well, and other
        // rows are not.
        assertTrue(ticked(row(src, 3)))
        assertFalse(ticked(row(src, 4)))

        val translate = translateScreen()
        val tgt = listScreen(false)
        assertEquals("English", name(row(tgt, 1)))
        // The target list starts with Afrikaans because it leaves out auto, as the next lines
        // check.
        assertEquals("Afrikaans", name(row(tgt, 3)))
        // data[1] is the "All" group; its item at index i sits at row 3 + i, after the "Now"
        // header, the current row and the "All" header.
        val all = (tgt.binding.rvList.adapter as ListActivity.LanguageAdapter).data[1].list
        assertFalse(all.any { it.code == "auto" })
        val english = 3 + all.indexOfFirst { it.code == "en" }
        assertTrue(ticked(row(tgt, english)))
        // the "Now" row and the ticked row do not react
        row(tgt, 1).performClick()
        // Picking the language that is already ticked neither finishes the list nor changes the
        // target.
        row(tgt, english).performClick()
        assertFalse(tgt.isFinishing)
        assertEquals("en", manager.target.code)

        // The translate screen is paused here so that its resume below has to show the new target.
        translate.pause()
        val french = 3 + all.indexOfFirst { it.code == "fr" }
        row(tgt, french).performClick()
        assertTrue(tgt.isFinishing)
        assertEquals("French", manager.target.name)
        // Exactly one language in the list is marked selected after the pick.
        assertTrue(all.single { it.isSelected }.code == "fr")
        translate.resume()
        assertEquals("French", translate.get().binding.tvTgtLan.text.toString())
        // A screen opened after the pick shows the manager's current target from the start.
        val recognize = Robolectric.buildActivity(RecognizeActivity::class.java).setup().get()
        assertEquals("French", recognize.binding.tvTgtLan.text.toString())
    }

    @Test
    fun swapExchangesLanguagesUnlessSourceIsAuto() {
        val screen = translateScreen()
        val act = screen.get()
        // With auto as the source the swap does nothing, because auto cannot become a target.
        act.binding.ivSwapLanguage.performClick()
        assertEquals(listOf("auto", "en"), listOf(manager.source.code, manager.target.code))
        assertEquals("Auto Detect", act.binding.tvSrcLan.text.toString())

        manager.source = LanguageItem("de", "German")
        // Pausing and resuming makes the screen show the German source set straight on the
        // manager.
        screen.pause().resume()
        assertEquals("German", act.binding.tvSrcLan.text.toString())
        act.binding.ivSwapLanguage.performClick()
        // The two codes have traded places: German is now the target and English the source.
        assertEquals(listOf("de", "en"), listOf(manager.target.code, manager.source.code))
        assertEquals("English", act.binding.tvSrcLan.text.toString())
        assertEquals("German", act.binding.tvTgtLan.text.toString())
        translate(act, "hallo")
        idle { act.recordList.isNotEmpty() }
        // The translation uses the swapped pair, so the engine tags the word with de.
        assertEquals(listOf("English", "German", "hallo[de]"), act.recordList[0].let { listOf(it.srcLan, it.tgtLan, it.tgtText) })
    }

    @Test
    fun recognizedTextFillsTheBox() {
        val intent = Intent(app, TranslateActivity::class.java).putExtra("recognized_text", "from camera")
        // The recognized_text extra fills the input box when the screen opens.
        assertEquals("from camera", translateScreen(intent).get().binding.etText.text.toString())
    }

    @Test
    fun translateGuideShowsOnceThenNativeAd() {
        // Clearing every preference brings the guide back for this test.
        prefs.edit().clear().commit()
        val act = translateScreen().get()
        idle()
        val tip = textShown(act, "Click to translate")
        assertNotNull(tip)
        // The preference is written as soon as the guide shows, but translateGuideShown stays
        // false, and no ad appears, until the guide is dismissed.
        assertTrue(prefs.getBoolean("shown_translate_guide", false))
        assertFalse(act.translateGuideShown)
        assertEquals(0, act.binding.adContainer.childCount)
        (tip!!.parent as View).performClick()
        idle { act.binding.adContainer.childCount > 0 }
        assertNull(textShown(act, "Click to translate"))
        assertTrue(act.translateGuideShown)
        assertEquals(1, act.binding.adContainer.childCount)

        // With the preference already set, a new screen shows no guide and counts it as shown from
        // the start.
        val second = translateScreen().get()
        idle()
        assertNull(textShown(second, "Click to translate"))
        assertTrue(second.translateGuideShown)
    }
}
