/*
 * Draws a circular dot outline plus a small glowing highlight into whatever DrawScope it is
 * invoked with. The ring is a full 360° stroked arc inset by half the stroke width. The highlight
 * is a blurred native-canvas circle in glowColor of the dot colour, with a white circle of the
 * same radius drawn over it.
 */
package app.coupon.ui2

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import app.ui.graphics.glowColor

class DotGlowDrawer(
    private val color: Color,
    private val stroke: Stroke,
    private val glowRadius: Dp,
    private val highlightYOffset: Dp
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            val strokeWidth = stroke.width
            // Insetting by half the stroke keeps the stroke inside the bounds. With a 40 px area
            // and a 4 px stroke, the radius is 18 and the arc box is 36 px at (2, 2).
            val controlledRadius = (size.minDimension - strokeWidth) / 2f
            val topLeftOffset = Offset(strokeWidth / 2f, strokeWidth / 2f)
            val controlledSize = Size(controlledRadius * 2, controlledRadius * 2)
            drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeftOffset,
                size = controlledSize,
                style = stroke
            )
            glowRadius.toPx().let { controlledGlowRadius ->
                val glowText = Offset(controlledGlowRadius / 2, controlledGlowRadius / 2)
                // Example at density 2: glowRadius 12.dp and highlightYOffset 2.dp give a centre
                // of (12, 12) px and a radius of 12 − 4 = 8 px. The 10 px shift and the blur are
                // raw pixels, not scaled by density.
                val highlightRadius = ((glowRadius.toPx() / 2f) - highlightYOffset.toPx())
                // Blurred glow drawn slightly below the dot
                drawContext.canvas.nativeCanvas.drawCircle(
                    glowText.x,
                    glowText.y + 10f,
                    highlightRadius,
                    Paint().apply {
                        style = Paint.Style.FILL
                        color = glowColor(this@DotGlowDrawer.color).toArgb()
                        maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
                    }
                )
                drawCircle(
                    color = Color.White,
                    radius = highlightRadius,
                    center = glowText
                )
            }
        }
    }
}
