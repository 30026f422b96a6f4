// Stand-in for the guide-tip library's guide: a dimmed layer over the whole window that shows each
// component's view beside the target (anchor) view. A tap anywhere removes the layer; the listener
// hears a() when the layer is shown and onDismiss() when it is gone.
package s3

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class f_2 {
    interface b_2 {
        fun onDismiss()
        fun a()
    }

    private var target: View? = null
    private val components = ArrayList<c_2>()
    private var listener: b_2? = null
    private var layer: FrameLayout? = null

    fun setTargetView(view: View): f_2 {
        target = view
        return this
    }

    fun addComponent(component: c_2): f_2 {
        components.add(component)
        return this
    }

    fun setOnVisibilityChangedListener(listener: b_2): f_2 {
        this.listener = listener
        return this
    }

    fun show(activity: Activity) {
        val root = activity.window.decorView as ViewGroup
        val anchor = target ?: root
        val layer = FrameLayout(activity)
        // The dim covers the whole window, target included, while the guide library leaves the
        // target's area clear as a highlight.
        layer.setBackgroundColor(Color.parseColor("#99000000"))
        layer.isClickable = true
        layer.setOnClickListener { dismiss() }
        val at = IntArray(2)
        anchor.getLocationInWindow(at)
        val density = activity.resources.displayMetrics.density
        for (component in components) {
            val view = component.d(activity.layoutInflater)
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val w = view.measuredWidth
            val h = view.measuredHeight
            val along = { start: Int, anchorSize: Int, size: Int ->
                when (component.b()) {
                    c_2.FIT_CENTER -> start + (anchorSize - size) / 2
                    c_2.FIT_END -> start + anchorSize - size
                    else -> start
                }
            }
            var x = along(at[0], anchor.width, w)
            var y = along(at[1], anchor.height, h)
            when (component.a()) {
                c_2.ANCHOR_LEFT -> x = at[0] - w
                c_2.ANCHOR_TOP -> y = at[1] - h
                c_2.ANCHOR_RIGHT -> x = at[0] + anchor.width
                c_2.ANCHOR_BOTTOM -> y = at[1] + anchor.height
            }
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = maxOf(0, x + (component.c() * density).toInt())
            params.topMargin = maxOf(0, y + (component.e() * density).toInt())
            layer.addView(view, params)
        }
        root.addView(
            layer,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        this.layer = layer
        listener?.a()
    }

    fun dismiss() {
        val shown = layer ?: return
        (shown.parent as? ViewGroup)?.removeView(shown)
        layer = null
        listener?.onDismiss()
    }
}
