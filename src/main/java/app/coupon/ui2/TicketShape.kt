/*
 * Builds a ticket-shaped outline: a rounded rectangle with a semicircular notch cut into each side
 * at topOffset, plus dotCount small rounded dashes added as extra subpaths along the notch line.
 * createOutline converts the dp constants with dpToPx, traces the border clockwise, closes it,
 * appends the dashes and returns the path as a generic outline.
 */
package app.coupon.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TicketShape(
    val cornerRadius: Float,
    val topOffset: Float
) : Shape {
    val notchSize = 16f
    val dashHeight = 5f
    val dashGap = 5f
    val dotSize = 5f
    val dotCount = 16

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        // cornerRadius in px is the full width and height of each corner arc's bounds; topOffset
        // is used as px with no conversion.
        val notchR = density.dpToPx(cornerRadius)
        val notch = density.dpToPx(notchSize)
        val dashHeightPx = density.dpToPx(dashHeight)
        val dashGapPx = density.dpToPx(dashGap)
        val dotSizePx = density.dpToPx(dotSize)

        // Reuses the path's rect for the arc bounds and appends the arc without moving to its start
        fun Path.arc(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            startAngle: Float,
            sweepAngle: Float
        ) {
            // forceMoveTo is false, so a straight segment joins the current point to the arc's
            // start; on the empty path the first call starts the contour.
            arcTo(Rect(left, top, right, bottom), startAngle, sweepAngle, false)
        }

        val path = Path().apply {

            // Top-left corner

            arc(0f, 0f, notchR, notchR, 180f, 90f)

            // Top-right corner
            lineTo(size.width - notchR, 0f)
            arc(size.width - notchR, 0f, size.width, notchR, 270f, 90f)

            // Right-side notch (semicircle cut inwards)
            lineTo(size.width, topOffset)
            // The bounds are centred on the right edge, and sweeping -180 from 270 passes through
            // 180, so the arc bulges inward to size.width - notch / 2.
            arc(
                size.width - notch / 2,
                topOffset,
                size.width + notch / 2,
                topOffset + notch,
                270f,
                -180f
            )

            // Bottom-right corner
            lineTo(size.width, size.height - notchR)
            arc(
                size.width - notchR,
                size.height - notchR,
                size.width,
                size.height,
                0f,
                90f
            )

            // Bottom-left corner
            lineTo(notchR, size.height)
            arc(0f, size.height - notchR, notchR, size.height, 90f, 90f)

            // Left-side notch (semicircle cut inwards)
            lineTo(0f, size.height / 2 - notch)
            arc(-notch / 2, topOffset, notch / 2, topOffset + notch, 90f, -180f)

            close()

            val dotSpacing = size.width
            // Each dash's width is the full width minus notch/2 + gap at both ends and minus the
            // gaps between dashes, split dotCount ways: at density 1 and width 328, (328 - 26 -
            // 75) / 16 = 14.1875.
            val availableWidth =
                (dotSpacing - 2 * (notch / 2 + dashGapPx) - ((dotCount - 1) * dashGapPx)) / dotCount
            // Horizontal divider positions
            val startX = notch / 2 + dashGapPx
            val y = notch / 2 - dashHeightPx / 2 + topOffset

            var currentX = startX

            repeat(dotCount) {

                val dashCorner = CornerRadius(dotSizePx, dotSizePx)

                addRoundRect(
                    RoundRect(
                        currentX,
                        y,
                        currentX + availableWidth,
                        y + dashHeightPx,
                        dashCorner,
                        dashCorner,
                        dashCorner,
                        dashCorner
                    )
                )

                // The last dash ends at width - notch / 2 - gap (315 for width 328), leaving the
                // same margin as the left side.
                currentX += availableWidth + dashGapPx
            }
        }

        return Outline.Generic(path)
    }
}

private fun Density.dpToPx(value: Float) = value * density
