/*
 * Fills the draw scope with color through R0.d_2.w0, then draws the number over it with a native
 * Paint. That Paint is center-aligned and uses the given text size, plus a typeface built from
 * typeface and context when typeface is non-null. The text is placed at the offset drawScope.q0()
 * returns.
 */
package app.ui.badge

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

class NumberBadgeDrawer(
    private val color: Long,
    private val number: String,
    private val textSize: Long,
    private val typeface: Int?,
    private val context: Context,
) : Function1<R0.d_2, Unit> {
    override operator fun invoke(drawScope: R0.d_2) {
        R0.d_2.w0(drawScope, color, 0F, 0L, 126)
        val canvas = drawScope.j0().F()
        val bounds = Rect()
        val paint = P0.N_2.g()
        val textSizePx = drawScope.x0(textSize)
        val nativePaint = paint.b as Paint
        nativePaint.apply {
            this.textSize = textSizePx
            textAlign = Paint.Align.CENTER
            getTextBounds(number, 0, number.length, bounds)
            // Text is cut out of the circle drawn above
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            this@NumberBadgeDrawer.typeface?.let { this.typeface = T1.n_2.a(context, it) }
        }
        // Subtracting exactCenterY centers the glyphs vertically on the offset: bounds from top
        // -30 to bottom 0 give -15, so the baseline lands 15 px below the offset's y.
        drawScope.q0().let { offset ->
            P0.d_2.a(canvas).drawText(
                number,
                O0.c_2.e(offset),
                O0.c_2.f(offset) - bounds.exactCenterY(),
                nativePaint,
            )
        }
    }
}
