/*
 * Supplies the view for a tip on the translate screen: a white, 16 sp TextView with the
 * click-to-translate text. The other overrides each return a fixed integer.
 */
package app.handlers

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.infinities.popular.R
import com.garmedor.popular.activity.TranslateActivity
import s3.c_2

class TranslateTipViewFactory(private val activity: TranslateActivity) : c_2 {
    /**
     * The inflater argument is unused; the view is built in code.
     */
    override fun d(inflater: LayoutInflater): View {
        return TextView(activity).apply {
            setText(activity.getString(R.string.click_to_translate))
            setTextColor(Color.parseColor("#FFFFFF"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    override fun a(): Int {
        return 2
    }

    override fun b(): Int {
        return 0
    }

    override fun c(): Int {
        return -5
    }

    override fun e(): Int {
        return 32
    }
}
