/*
 * Draws a blue rectangle outline over its children. setStrokeWidth stores the width, updates the
 * paint and invalidates, so the next draw uses the new width.
 */
package com.garmedor.popular.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The tab card: a FrameLayout that draws a border of the given width (px) over its content;
 * width 0 draws none.
 */
class StrokeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var stroke = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#1565C0")
    }

    fun setStrokeWidth(width: Int) {
        stroke = width
        paint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so the border stays on top of them.
        super.dispatchDraw(canvas)
        if (stroke > 0) {
            // A stroke is centered on its path, so insetting by half the width keeps it inside the
            // view: width 4 draws from 2 to width minus 2.
            val half = stroke / 2f
            canvas.drawRect(half, half, width - half, height - half, paint)
        }
    }
}
