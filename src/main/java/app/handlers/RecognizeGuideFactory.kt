package app.handlers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.infinities.popular.R
import com.garmedor.popular.activity.RecognizeActivity

/**
 * Builds the guide's content as a centered white text view.
 */
class RecognizeGuideFactory(private val activity: RecognizeActivity) : s3.c_2 {
    override fun d(inflater: LayoutInflater): View {
        val textView = TextView(activity)
        textView.text = activity.getString(R.string.ocr_guide_content)
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        // 17 is Gravity.CENTER; unit 2 below is TypedValue.COMPLEX_UNIT_SP.
        textView.gravity = 17
        textView.setTextSize(2, 16.0f)
        return textView
    }

    override fun a(): Int = 2
    override fun b(): Int = 0
    override fun c(): Int = -5
    override fun e(): Int = 32
}
