/*
 * Builds a centered white 16sp TextView with the OCR guide string, creating a new view on each d
 * call without using the supplied inflater.
 */
package app.handlers

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.infinities.popular.R
import com.garmedor.popular.activity.RecognizeActivity

class RecognizeGuideFactory(private val activity: RecognizeActivity) : s3.c_2 {
    override fun d(inflater: LayoutInflater): View {
        val textView = TextView(activity)
        textView.text = activity.getString(R.string.ocr_guide_content)
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        return textView
    }

    /**
     * The a, b, c and e overrides return the constants 2, 0, -5 and 32 and read no state.
     */
    override fun a(): Int = 2
    override fun b(): Int = 0
    override fun c(): Int = -5
    override fun e(): Int = 32
}
