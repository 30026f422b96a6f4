/*
 * Runnable that builds RecognizeActivity's first-visit guide around the confirm button. It hands
 * the camera start to the guide's visibility callback instead of calling it directly, so the
 * camera waits for the guide.
 */
package ui

import android.content.SharedPreferences
import app.handlers.DismissCallback
import app.handlers.RecognizeGuideFactory
import com.garmedor.popular.activity.RecognizeActivity
import s3.f_2

/**
 * RecognizeActivity's first visit: shows the guide tip over the confirm button and remembers it in
 * "shown_ocr_guide"; the camera starts when the guide is dismissed.
 */
class OcrGuideTask(
    private val activity: RecognizeActivity,
    private val prefs: SharedPreferences,
    private val startCamera: () -> Unit
) : Runnable {
    override fun run() {
        f_2().setTargetView(activity.binding.ivConfirm)
            .addComponent(RecognizeGuideFactory(activity))
            .setOnVisibilityChangedListener(DismissCallback(startCamera))
            .show(activity)
        // The flag is saved as soon as the guide is shown, not when the guide closes.
        prefs.edit().putBoolean("shown_ocr_guide", true).apply()
    }
}
