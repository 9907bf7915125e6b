/*
 * Draws a translucent black overlay across the whole view and cuts a transparent rounded rectangle
 * out of it. setRectAndRadius sets the hole and schedules a redraw. Until a non-null rect is set,
 * onDraw paints nothing.
 */
package com.mineto.digital.msco.core.support.ui.tooltip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View

class TransparentCutOutView(context: Context?) : View(context) {

    private var radius : Int = 0
    private var rectF: RectF? = null
    private val paint  : Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // The software layer lets the CLEAR pass in onDraw erase the overlay pixels this view has
        // just drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.color = resources.getColor(android.R.color.black)
        paint.alpha = 100
        paint.style = Paint.Style.FILL
    }

    fun setRectAndRadius (rectF: RectF?, radius: Int) {
        this.rectF = rectF
        this.radius = radius
        // postInvalidate, rather than invalidate, lets callers on threads other than the UI thread
        // set the hole.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rectF?.also {
            // The shared paint still holds CLEAR from the previous draw, so it is reset before the
            // overlay pass.
            paint.xfermode = null
            canvas.drawPaint(paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawRoundRect(it, radius.toFloat(), radius.toFloat(), paint)
        }
    }
}
