/*
 * Acts on the first layout pass after registration, then unregisters itself. It draws
 * layoutContainer into an ARGB bitmap and writes it as a PNG under web_thumbnail in the app's
 * external files directory, using the current tab's thumbnailName as the file name.
 */
package app.handlers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewTreeObserver
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.beans.WebTabBean
import java.io.File
import java.io.FileOutputStream

// Saves a snapshot of the page container as the current tab's thumbnail once layout is done.
class ThumbnailSaver(private val activity: HomeWebActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first means later layout passes do not save the thumbnail again.
        activity.binding.layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        
        val view = activity.binding.layoutContainer
        var bitmap: Bitmap? = null
        // A container with zero width or height, such as one not yet measured, produces no bitmap,
        // so nothing is written.
        if (view.width > 0 && view.height > 0) {
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
        
        if (bitmap != null) {
            val dir = File(activity.getExternalFilesDir(null), "web_thumbnail")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            
            val curTabBean: WebTabBean = activity.mCurTab
            val thumbnailName = curTabBean.thumbnailName
            val thumbnailFile = File(dir, thumbnailName)
            
            try {
                // use closes the stream even if compress throws; PNG is lossless, so the quality
                // value 90 has no effect on the output.
                FileOutputStream(thumbnailFile).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                    fileOutputStream.flush()
                }
            } catch (e: Exception) {
                // Write failures are only printed, and the bitmap is still recycled afterwards.
                e.printStackTrace()
            }
            
            bitmap.recycle()
        }
    }
}
