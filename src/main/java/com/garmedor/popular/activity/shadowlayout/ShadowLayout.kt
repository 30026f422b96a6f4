/*
 * Paints a white rounded card under its children. The card is inset by padding equal to the shadow
 * radius, so the blurred shadow stays inside the view's bounds.
 */
package com.garmedor.popular.activity.shadowlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that draws a rounded white card with a soft shadow behind its children. The
 * shadow's room is kept as padding on every side.
 */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Both radii scale with density: on a 2.0 density screen the shadow is 8 px and the corners 16
     * px.
     */
    private val shadowRadius = 4 * resources.displayMetrics.density
    private val cornerRadius = 8 * resources.displayMetrics.density
    private val cardRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // The shadow is offset downward by half its radius and not at all sideways.
        setShadowLayer(shadowRadius, 0f, shadowRadius / 2, Color.argb(0x40, 0, 0, 0))
    }

    init {
        // Shadow layers are drawn by software rendering only.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val pad = shadowRadius.toInt()
        setPadding(pad, pad, pad, pad)
    }

    override fun dispatchDraw(canvas: Canvas) {
        cardRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, paint)
        // The card is drawn before super.dispatchDraw so the children paint over it.
        super.dispatchDraw(canvas)
    }
}
