// Stand-in for CameraX's PreviewView: shows the frames of the preview it provides the surface for
// (here the scene's text on a dark background).
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val frame = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    init {
        setBackgroundColor(Color.parseColor("#202020"))
        addView(frame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows each frame as text here; CameraX's PreviewView renders the camera image.
     */
    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { sceneText ->
        post { frame.text = sceneText }
    }
}
