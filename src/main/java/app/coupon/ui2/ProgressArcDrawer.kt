/*
 * Draws a circular progress ring into a DrawScope. It draws a sweep-gradient arc that starts at 12
 * o'clock and runs clockwise for sweepAngle degrees, a half-disc cap at its start, and a round dot
 * at its end when the sweep is under 5° or over 345°. All parts share the same stroke-inset
 * circle, so they line up on one ring.
 */
package app.coupon.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.sin

class ProgressArcDrawer(
    private val sweepAngle: Float,
    private val startColor: Color,
    private val endColor: Color,
    private val stroke: Stroke
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            val strokeWidth = stroke.width
            val controlledRadius = (size.minDimension - strokeWidth) / 2f
            val topLeftOffset = Offset(strokeWidth / 2f, strokeWidth / 2f)
            val controlledSize = Size(controlledRadius * 2, controlledRadius * 2)

            // Gradient arc, rotated so the sweep gradient starts at the top
            rotate(degrees = -90f, pivot = center) {
                // The -90° rotation moves the gradient's zero angle to the top. endColor is
                // reached at sweepAngle/360 of the turn, for example 0.5 for 180°, and holds
                // beyond that point.
                val colorStops = listOf(
                    0f to startColor,
                    sweepAngle / 360 to endColor
                ).toTypedArray()
                val sweepBrush = Brush.sweepGradient(*colorStops)
                // 360° is the gradient's zero angle, which the rotation places at the top.
                drawArc(
                    brush = sweepBrush,
                    startAngle = 270f + 90f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = topLeftOffset,
                    size = controlledSize,
                    style = stroke
                )
            }

            // Start anchor: half circle capping the top of the arc
            drawArc(
                color = run {
                    startColor
                },
                startAngle = 90f,
                sweepAngle = 180f,
                useCenter = true,
                topLeft = Offset((size.minDimension - strokeWidth) / 2f, 0f),
                size = Size(strokeWidth, strokeWidth)
            )

            // Round end cap for nearly empty or nearly full arcs
            if (sweepAngle !in 5f..345f) {
                val angleRadian = Math.toRadians((270f + sweepAngle).toDouble())
                val arcRadius = controlledSize.width / 2f
                val arcCenter = strokeWidth / 2f + arcRadius
                // Angles grow clockwise because y points down. For example, size 100, stroke 10
                // and sweep 350 give an angle of 260°, radius 45 and centre 50, so the dot sits
                // near (42.2, 5.7), just left of the top.
                val dotX = cos(angleRadian) * arcRadius + arcCenter
                val dotY = sin(angleRadian) * arcRadius + arcCenter
                // Between 5° and 345° no dot is drawn; near-empty arcs get a startColor dot and
                // near-full ones an endColor dot.
                if (sweepAngle < 5f) {
                    drawCircle(
                        color = startColor,
                        radius = strokeWidth / 2f,
                        center = Offset(dotX.toFloat(), dotY.toFloat())
                    )
                } else if (sweepAngle > 345f) {
                    drawCircle(
                        color = endColor,
                        radius = strokeWidth / 2f,
                        center = Offset(dotX.toFloat(), dotY.toFloat())
                    )
                }
            }
        }
    }
}
