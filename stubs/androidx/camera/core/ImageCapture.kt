// Stand-in for CameraX's ImageCapture use case on a camera device: takePicture writes a plain image
// of the scene (CameraScene) into the MediaStore collection given, then reports the saved uri, or an
// error when unbound or when the store can't be written, on the executor given.
package androidx.camera.core

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {

    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }

    class OutputFileOptions private constructor(
        val contentResolver: ContentResolver,
        val saveCollection: Uri,
        val contentValues: ContentValues
    ) {
        class Builder(
            private val contentResolver: ContentResolver,
            private val saveCollection: Uri,
            private val contentValues: ContentValues
        ) {
            fun build() = OutputFileOptions(contentResolver, saveCollection, contentValues)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        if (!bound) {
            // 4: ERROR_INVALID_CAMERA
            executor.execute {
                callback.onError(ImageCaptureException(4, "Not bound to a valid Camera", null))
            }
            return
        }
        // Saves a one-row 24-bit BMP of the scene text's bytes here, where CameraX saves a JPEG of
        // the captured frame.
        val image = plainImage(CameraScene.text)
        try {
            val resolver = options.contentResolver
            val uri = resolver.insert(options.saveCollection, options.contentValues)
                ?: throw IOException("Failed to insert into ${options.saveCollection}")
            (resolver.openOutputStream(uri) ?: throw IOException("No output stream for $uri")).use {
                it.write(image)
            }
            executor.execute { callback.onImageSaved(OutputFileResults(uri)) }
        } catch (e: Exception) {
            // 1: ERROR_FILE_IO
            executor.execute {
                callback.onError(ImageCaptureException(1, "Failed to write the picture", e))
            }
        }
    }

    /**
     * A 24-bit BMP one row high whose pixel bytes are the scene text's UTF-8 bytes (zero-padded), so
     * the picture holds what the lens saw.
     */
    private fun plainImage(scene: String): ByteArray {
        val text = scene.toByteArray(Charsets.UTF_8)
        val width = maxOf(1, (text.size + 2) / 3)
        val rowSize = (width * 3 + 3) / 4 * 4
        val buffer = ByteBuffer.allocate(54 + rowSize).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put('B'.code.toByte()).put('M'.code.toByte()).putInt(54 + rowSize).putInt(0).putInt(54)
        buffer.putInt(40).putInt(width).putInt(1).putShort(1).putShort(24).putInt(0)
            .putInt(rowSize).putInt(2835).putInt(2835).putInt(0).putInt(0)
        buffer.put(text)
        return buffer.array()
    }
}
