/*
 * Drives the recognize screen end to end under Robolectric: camera permission, binding, capture
 * into the media store, recognition and hand-off to translation. Before each test, reset fixes the
 * language pair, marks the guide as already shown, clears the scene text, grants the camera and
 * skips the welcome flow. Camera work completes asynchronously, so the helpers poll the main
 * looper until a condition holds. The text set in CameraScene.text is what a capture is expected
 * to recognize.
 */
package tests.recognize

import android.Manifest.permission.CAMERA
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.CameraScene
import androidx.camera.lifecycle.ProcessCameraProvider
import app.core.LanguageManager
import app.language.LanguageItem
import common.AppState
import com.garmedor.popular.activity.ListActivity
import com.garmedor.popular.activity.RecognizeActivity
import com.garmedor.popular.activity.TranslateActivity
import com.infinities.popular.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RecognizeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    private val manager get() = LanguageManager.getInstance()

    @Before
    fun reset() {
        manager.source = LanguageItem("auto", "Auto Detect")
        manager.target = LanguageItem("en", "English")
        prefs.edit().putBoolean("shown_ocr_guide", true).commit()
        CameraScene.text = ""
        shadowOf(app).grantPermissions(CAMERA)
        // AppState is a singleton that outlives each test, so restore clears this flag again.
        AppState.getInstance().skipWelcome = true
    }

    @After
    fun restore() { AppState.getInstance().skipWelcome = false }

    /**
     * Runs the main looper in 20 ms slices, up to 200 times, with 5 ms real sleeps between them.
     * With no condition, the null result of invoke is not false, so it returns after one slice.
     * Otherwise it stops as soon as the condition holds, and returns without failing if it never
     * does.
     */
    private fun idle(until: (() -> Boolean)? = null) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (until?.invoke() != false) return
            Thread.sleep(5)
        }
    }

    private fun screen() = Robolectric.buildActivity(RecognizeActivity::class.java).setup()

    /**
     * True only when the activity has an ImageCapture and the camera provider reports it bound.
     */
    private fun bound(act: RecognizeActivity) =
        act.imageCapture?.let { ProcessCameraProvider.getInstance(act).get().isBound(it) } ?: false

    // A MediaStore for the screen's first insert: what the camera writes there can be read back.
    private fun mediaStore(out: OutputStream = ByteArrayOutputStream()) {
        val uri = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        shadowOf(app.contentResolver).registerOutputStream(uri, out)
        // Each read gets a fresh stream over the bytes written so far; reading a stream that is
        // not a ByteArrayOutputStream would fail the cast.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream((out as ByteArrayOutputStream).toByteArray()) }
    }

    /**
     * Lists the view and all its descendants depth first, with each parent before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * isShown also requires every ancestor to be visible, so a hidden guide does not match.
     */
    private fun shown(act: RecognizeActivity, text: String) =
        views(act.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    /**
     * Lets the camera bind, sets the scene and presses the shutter, then waits until either an
     * activity starts or a toast appears.
     */
    private fun capture(scene: String): RecognizeActivity {
        val act = screen().get()
        idle()
        CameraScene.text = scene
        act.binding.ivConfirm.performClick()
        idle { shadowOf(act).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null }
        return act
    }

    @Test
    fun permissionBindsCameraOrIsRequestedAndDenialCloses() {
        assertTrue(screen().get().let { idle(); bound(it) })

        shadowOf(app).denyPermissions(CAMERA)
        val act = screen().get()
        idle()
        assertFalse(bound(act))
        // While permission is denied, nothing binds and a request with code 10 is made for CAMERA
        // only.
        val request = shadowOf(act).lastRequestedPermission
        assertEquals(10, request.requestCode)
        assertEquals(listOf(CAMERA), request.requestedPermissions.toList())
        act.onRequestPermissionsResult(10, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast())
        assertTrue(act.isFinishing)

        // This screen is created while permission is still denied; a grant arriving through the
        // callback binds the camera without finishing the screen.
        val later = screen().get()
        shadowOf(app).grantPermissions(CAMERA)
        later.onRequestPermissionsResult(10, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(bound(later))
        assertFalse(later.isFinishing)
    }

    @Test
    fun captureRecognizesThePictureAndOpensTranslate() {
        mediaStore()
        val act = capture("hello camera")
        // The photo is inserted into external images as a JPEG.
        val insert = shadowOf(act.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/jpeg", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // After capture the photo replaces the preview, the loading dialog is dismissed, and the
        // text travels to TranslateActivity as recognized_text.
        assertEquals(View.VISIBLE, act.binding.ivPhoto.visibility)
        assertEquals(View.INVISIBLE, act.binding.pvImg.visibility)
        assertEquals("Recognizing…", act.getLoadingDialog().findViewById<TextView>(R.id.tvText).text.toString())
        assertFalse(act.getLoadingDialog().isShowing)
        val next = shadowOf(act).nextStartedActivity
        assertEquals(TranslateActivity::class.java.name, next.component?.className)
        assertEquals("hello camera", next.getStringExtra("recognized_text"))
        assertTrue(act.isFinishing)
        assertFalse(ShadowToast.showedToast("Recognize failed"))
    }

    @Test
    fun emptyPictureStillOpensTranslateWithFailureToast() {
        mediaStore()
        // Whitespace-only scene text still opens translation, with an empty string and a failure
        // toast.
        val act = capture("   ")
        assertEquals("", shadowOf(act).nextStartedActivity.getStringExtra("recognized_text"))
        assertEquals("Recognize failed", ShadowToast.getTextOfLatestToast())
        assertTrue(act.isFinishing)
    }

    @Test
    fun unwritableMediaStoreIsACaptureError() {
        // Every write throws, so saving fails: an error toast, no next screen, the photo hidden
        // and the screen left open.
        mediaStore(object : OutputStream() { override fun write(b: Int) = throw IOException("Storage full") })
        val act = capture("lost")
        assertEquals("Photo capture failed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(act).nextStartedActivity)
        assertEquals(View.GONE, act.binding.ivPhoto.visibility)
        assertFalse(act.isFinishing)
    }

    @Test
    fun resultToolsCopyRemakeSwapAndPickLanguages() {
        val controller = screen()
        val act = controller.get()
        // Copying an empty result only shows a toast; the clipboard gets nothing.
        act.binding.layoutCopy.performClick()
        assertEquals("OCR result is empty", ShadowToast.getTextOfLatestToast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertFalse(clipboard.hasPrimaryClip())
        act.binding.tvResult.text = "Bonjour"
        act.binding.layoutCopy.performClick()
        assertEquals("Copy successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Bonjour", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Remake turns the result state back: preview and shutter are visible again, and the photo
        // and result panel are gone.
        listOf(act.binding.ivPhoto, act.binding.layoutResult).forEach { it.visibility = View.VISIBLE }
        listOf(act.binding.pvImg, act.binding.ivConfirm).forEach { it.visibility = View.INVISIBLE }
        act.binding.layoutRemake.performClick()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(act.binding.pvImg, act.binding.ivConfirm, act.binding.ivPhoto, act.binding.layoutResult).map { it.visibility })

        // While the source is "auto", swapping changes nothing.
        act.binding.ivSwapLanguage.performClick()
        assertEquals("auto", manager.source.code)
        // The labels reflect a direct change to the manager only after pause and resume.
        manager.setSrcLanguage(LanguageItem("fr", "French"))
        controller.pause().resume()
        assertEquals("French", act.binding.tvSrcLan.text.toString())
        act.binding.ivSwapLanguage.performClick()
        assertEquals(listOf("en", "fr"), listOf(manager.source.code, manager.target.code))
        assertEquals(listOf("English", "French"), listOf(act.binding.tvSrcLan.text.toString(), act.binding.tvTgtLan.text.toString()))

        // The default passed is the opposite of the expected value, so a missing extra fails the
        // check.
        for ((view, isSrc) in listOf(act.binding.layoutSrcLan to true, act.binding.layoutTgtLan to false)) {
            view.performClick()
            val next = shadowOf(act).nextStartedActivity
            assertEquals(ListActivity::class.java.name, next.component?.className)
            assertEquals(isSrc, next.getBooleanExtra("is_src_language", !isSrc))
        }
    }

    @Test
    fun firstVisitShowsGuideOnceAndDismissStartsCamera() {
        // First visit: the guide shows and its flag is written at once, the camera stays unbound,
        // and shutter taps insert nothing.
        prefs.edit().putBoolean("shown_ocr_guide", false).commit()
        val act = screen().get()
        idle()
        val guide = act.getString(R.string.ocr_guide_content)
        val tip = shown(act, guide)
        assertNotNull(tip)
        assertTrue(prefs.getBoolean("shown_ocr_guide", false))
        assertFalse(bound(act))
        act.binding.ivConfirm.performClick()
        idle()
        assertTrue(shadowOf(act.contentResolver).insertStatements.isEmpty())
        (tip!!.parent as View).performClick()
        idle()
        assertNull(shown(act, guide))
        assertTrue(bound(act))

        // A second screen reads the stored flag and binds at once, without the guide.
        val again = screen().get()
        idle()
        assertNull(shown(again, guide))
        assertTrue(bound(again))
    }
}
