package app.handlers

import android.widget.Toast
import android.view.View
import app.ads.AdStates
import app.ads.MyAdLoader
import app.core.OcrUtils
import camera.CaptureException
import camera.PhotoCapture
import com.bumptech.glide.Glide
import com.garmedor.popular.activity.RecognizeActivity

class PhotoCaptureCallback(
    private val activity: RecognizeActivity
) : PhotoCapture.OnSavedCallback {

    override fun onImageSaved(output: PhotoCapture.SavedOutput) {
        val uri = output.savedUri

        // A null savedUri is treated as a failed capture, with the same toast as onCaptureError.
        if (uri != null) {
            activity.binding.previewImage.visibility = View.VISIBLE
            activity.binding.resultText.visibility = View.INVISIBLE
            activity.binding.hintView.visibility = View.INVISIBLE

            // Glide refuses loads for a finishing or destroyed activity, so only the preview is
            // skipped then; recognition still starts.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val requestBuilder = Glide.with(activity).load(uri)
                requestBuilder.into(activity.binding.previewImage)
            }
            activity.showLoading("Recognizing…")

            // Recognition runs only from the ad loader's callback; languageData must hold a value
            // by then or the !! throws.
            MyAdLoader().load(AdStates.vCleanTranslateOcrInters) {
                OcrUtils.instanceLazy.value
                    .recognizeText(
                        activity,
                        activity.languageData.value!!.code,
                        uri,
                        ShowRecognizedTextAction(activity)
                    )
            }
        } else {
            Toast.makeText(activity, "Photo capture failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCaptureError(exc: CaptureException) {
        exc.printStackTrace()
        Toast.makeText(activity, "Photo capture failed", Toast.LENGTH_SHORT).show()
    }
}
