/*
 * Handles the result of a CameraX photo capture on the recognition screen. A saved image is shown
 * in ivPhoto through Glide, a loading state appears, and once the ad loader calls back the image
 * URI goes to OcrUtils for text recognition, whose result ShowRecognizedTextAction receives.
 * Capture errors only log and toast.
 */
package app.handlers

import android.widget.Toast
import android.view.View
import app.ads.AdStates
import app.ads.MyAdLoader
import app.core.OcrUtils
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.bumptech.glide.Glide
import com.garmedor.popular.activity.RecognizeActivity

class PhotoCaptureCallback(
    private val activity: RecognizeActivity
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val uri = output.savedUri

        // A null savedUri is treated as a failed capture, with the same toast as onError.
        if (uri != null) {
            // The other two views become invisible rather than gone, so they keep their layout
            // space.
            activity.binding.ivPhoto.visibility = View.VISIBLE
            activity.binding.pvImg.visibility = View.INVISIBLE
            activity.binding.ivConfirm.visibility = View.INVISIBLE

            // Glide rejects a finishing or destroyed activity, so only the image load is skipped
            // then; loading and recognition still proceed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val requestBuilder = Glide.with(activity).load(uri)
                requestBuilder.into(activity.binding.ivPhoto)
            }
            activity.showLoading("Recognizing…")

            // Recognition runs only from the ad loader's callback; srcLanguage must hold a value
            // by then or the !! throws.
            MyAdLoader().load(AdStates.vCleanTranslateOcrInters) {
                OcrUtils.instanceLazy.value
                    .recognizeText(
                        activity,
                        activity.srcLanguage.value!!.code,
                        uri,
                        ShowRecognizedTextAction(activity)
                    )
            }
        } else {
            Toast.makeText(activity, "Photo capture failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(exc: ImageCaptureException) {
        exc.printStackTrace()
        Toast.makeText(activity, "Photo capture failed", Toast.LENGTH_SHORT).show()
    }
}
