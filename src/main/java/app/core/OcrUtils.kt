/*
 * Opens the picture's uri through the activity's ContentResolver, reads all its bytes and passes
 * them to TextRecognizer.process; the callback runs synchronously on the caller's thread.
 */
package app.core

import android.app.Activity
import android.net.Uri
import recognizer.TextRecognizer

/**
 * Reads the text in a captured picture. The result reaches the callback; a picture that can't be
 * read gives an empty result.
 */
class OcrUtils private constructor() {

    fun recognizeText(activity: Activity, languageCode: String, uri: Uri, callback: (String) -> Unit) {
        val text = try {
            // A null stream from openInputStream also yields an empty string, and use closes the
            // stream even when process throws.
            activity.contentResolver.openInputStream(uri)?.use { TextRecognizer.process(it.readBytes()) } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        callback(text)
    }

    companion object {
        val instanceLazy: Lazy<OcrUtils> = lazy { OcrUtils() }
    }
}
