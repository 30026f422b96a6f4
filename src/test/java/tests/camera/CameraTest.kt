/*
 * Pins the exact behaviour of small camera helpers under Robolectric, so Android types such as
 * Paint, Size and JsonReader are real. The helpers covered are result-code names, tagged image
 * lookups, code-to-enum mappings, fallbacks from an empty config, and the no-op camera control.
 * The image helper builds proxies from lambdas, so a test can choose whether tag metadata exists
 * at all. The tests share only the singletons Defaults.DEFAULT, OptionsBundle.EMPTY and
 * CameraControl.DEFAULT.
 */
package tests.camera

import android.graphics.Paint
import android.util.JsonReader
import android.util.Size
import app.camera.CameraControl
import app.camera.CameraUtils
import app.camera.Config
import app.camera.ConfigOptions
import app.camera.ConfigReader
import app.camera.Defaults
import app.camera.ImageInputConfig
import app.camera.NullSurfaceProvider
import app.camera.OptionsBundle
import app.camera.ResultUtils
import app.camera.TaggedImageProxy
import core.ImageInfo
import core.ImageProxy
import core.TagBundle
import handlers.Handler
import handlers.HandlerType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringReader
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * Null tags give an ImageProxy whose info is null, so there is no metadata at all; a map gives
     * info whose tag bundle wraps that map.
     */
    private fun image(tags: Map<String, Any>?): ImageProxy {
        val info = tags?.let { ImageInfo { TagBundle(it) } }
        return ImageProxy { info }
    }

    @Test
    fun resultNamesParseExactlyAndRejectOthers() {
        assertEquals(listOf(1, 2, 3), listOf("SUCCESS", "CANCEL", "ERROR").map { ResultUtils.parseResult(it) })
        // Every code from 1 to 3 must survive the round trip from code to name and back.
        assertEquals(listOf(1, 2, 3), (1..3).map { ResultUtils.parseResult(ResultUtils.resultToName(it)) })
        // Matching is case sensitive, and a null name fails with a different exception type
        // carrying this exact message.
        assertThrows(IllegalArgumentException::class.java) { ResultUtils.parseResult("success") }
        assertEquals("Name is null", assertThrows(NullPointerException::class.java) { ResultUtils.parseResult(null) }.message)
        assertEquals("cancel", ResultUtils.resultToLowerName(2))
        // The codes just outside 1..3 on each side fail in both name directions.
        for (bad in listOf(0, 4)) {
            assertThrows(NullPointerException::class.java) { ResultUtils.resultToName(bad) }
            assertThrows(NullPointerException::class.java) { ResultUtils.resultToLowerName(bad) }
        }
        // Codes 1 to 5 name use-case types, and 6 comes back as the text "null".
        assertEquals(listOf("ANALYSIS", "PREVIEW", "RECORD", "MAXIMUM", "NOT_SUPPORT", "null"), (1..6).map { ResultUtils.useCaseTypeName(it) })
        // beginObject places the reader so that the next token is the key, and readNonNullName
        // returns that key.
        assertEquals("code", JsonReader(StringReader("{\"code\":1}")).run { beginObject(); ResultUtils.readNonNullName(this) })
    }

    @Test
    fun taggedImageHandsOutOnlyItsOwnCaptureId() {
        val img = image(mapOf("tag" to 7))
        val bundle = TaggedImageProxy(img, "tag")
        assertSame(img, bundle.getImageProxy(7).get())
        assertEquals(listOf(7), bundle.captureIds)
        // Any other id gives a future that is already complete but failed, and get wraps the
        // IllegalArgumentException in an ExecutionException.
        val failed = bundle.getImageProxy(8)
        assertTrue(failed.isDone)
        val cause = assertThrows(ExecutionException::class.java) { failed.get() }.cause
        assertTrue(cause is IllegalArgumentException)
        // Construction fails when the tag is missing or there is no metadata, and fails with
        // ClassCastException when the tag holds a String instead of an Int.
        assertThrows(IllegalArgumentException::class.java) { TaggedImageProxy(image(mapOf("other" to 7)), "tag") }
        assertThrows(IllegalArgumentException::class.java) { TaggedImageProxy(image(null), "tag") }
        assertThrows(ClassCastException::class.java) { TaggedImageProxy(image(mapOf("tag" to "7")), "tag") }
    }

    @Test
    fun cameraUtilsMapCodesAsCommented() {
        // Codes 1, 2 and 3 map to BUTT, ROUND and SQUARE, and -1 also maps to SQUARE, while 0
        // throws.
        assertEquals(listOf(Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE, Paint.Cap.SQUARE), listOf(1, 2, 3, -1).map { CameraUtils.toPaintCap(it) })
        assertThrows(NullPointerException::class.java) { CameraUtils.toPaintCap(0) }
        // Only codes 1 to 4 have format names; 0 and 5 format as "null".
        assertEquals(listOf("null", "PRIV", "YUV", "JPEG", "RAW", "null"), (0..5).map { CameraUtils.formatName(it) })
        assertArrayEquals(intArrayOf(1, 2, 3), CameraUtils.defaultIntArray())
        // The created exception has a null message even though "boom" is passed.
        assertNull(CameraUtils.createRemoteException("boom", IllegalStateException()).message)
        assertEquals("anull", CameraUtils.concatWithUri("a", null))
    }

    @Test
    fun defaultsAndOptionsReadFromTheEmptyBundle() {
        val noOp = Defaults.DEFAULT as Defaults.NoOpCamera
        assertSame(OptionsBundle.EMPTY, noOp.emptyConfig)
        assertSame(noOp.cache.get(), noOp.cache.get())
        assertNotSame(noOp.cache.get(), Defaults.NoOpCamera().cache.get())
        val size = Size(4, 3)
        val option = ImageInputConfig.INPUT_FORMAT
        assertEquals("camerax.core.imageInput.inputFormat", option.id)
        assertEquals(false, noOp.containsOption(option))
        // insertOption returns the value it was given, yet the option stays absent: retrieval
        // throws and the list is empty.
        assertEquals(5, noOp.insertOption(option, 5))
        assertThrows(IllegalArgumentException::class.java) { noOp.retrieveOption(option) }
        assertTrue(noOp.listOptions().isEmpty())

        // Delegates every Config call to the empty bundle, so each lookup misses and the default
        // or fallback is returned.
        val reader = object : ConfigReader, Config by OptionsBundle.EMPTY {}
        assertSame(size, ConfigOptions.retrieveMinSize(reader, size))
        assertSame(size, ConfigOptions.retrieveResolution(reader, size))
        assertEquals(9, ConfigOptions.retrieveIntFallback(reader, 9))
        assertEquals(false, ConfigOptions.containsTarget(reader))
        // The required variant has no fallback, so an absent option throws.
        assertThrows(IllegalArgumentException::class.java) { ConfigOptions.retrieveIntRequired(reader) }

        assertEquals("a1b2c", ConfigOptions.buildString("a", 1, "b", 2, "c").toString())
        // Plain Int arithmetic: MAX_VALUE + 1 wraps to MIN_VALUE.
        assertEquals(Int.MIN_VALUE, ConfigOptions.sumInts(Int.MAX_VALUE, 1, 0, 0))
        val sb = StringBuilder("x")
        // The passed builder is mutated, and its whole text is returned.
        assertEquals("x1y", ConfigOptions.appendAndGet(sb, 1, "y"))
        assertEquals("x1y", sb.toString())
        val first = object : Handler {}
        val second = object : Handler {}
        val instances = HashMap<Any, Any>()
        // A null first handler throws before the instance map is touched.
        assertThrows(NullPointerException::class.java) { ConfigOptions.registerHandlers(null, instances, first, HashMap<Any, Any>()) }
        assertTrue(instances.isEmpty())
        // Both registrations use the HandlerType class as key, so only the later handler remains.
        ConfigOptions.registerHandlers(first, instances, first, HashMap<Any, Any>())
        ConfigOptions.registerHandlers(first, instances, second, HashMap<Any, Any>())
        assertEquals(mapOf(HandlerType::class.java to second), instances)
    }

    @Test
    fun noOpControlAndNullSurfaceCompleteAtOnce() {
        val control = CameraControl.DEFAULT
        // Captures complete at once with an empty list, whatever is passed.
        val done = control.submitCaptures(listOf(null, null), 1, 2)
        assertTrue(done.isDone)
        assertEquals(emptyList<Void>(), done.get())
        val crop = control.cropRect
        assertTrue(crop.isEmpty)
        // Changing the returned rect leaves the control's crop rect empty.
        crop.set(0, 0, 5, 5)
        assertTrue(control.cropRect.isEmpty)
        assertNull(control.config)
        val surface = NullSurfaceProvider().provideSurface()
        assertTrue(surface.isDone)
        assertNull(surface.get())
        assertNull(CameraControl.CaptureException(null).message)
    }
}
