package app.coupon.ui2

import P0.G_2
import P0.J_2
import P0.N_2
import P0.T_2

import android.graphics.RectF

class TicketShape(
    val cornerRadius: Float,
    val topOffset: Float
) : T_2 {
    val notchSize = 16f
    val dashHeight = 5f
    val dashGap = 5f
    val dotSize = 5f
    val dotCount = 16

    /**
     * Builds the outline as a path: four rounded corners, two semicircle notches at topOffset,
     * then a row of dotCount rounded dashes added inside between the notches.
     */
    override fun a(
        size: Long,
        density: C1.b_2,
        layoutDirection: C1.k
    ): J_2 {

        // All sizes are in dp and converted to pixels through density before any geometry;
        // topOffset and cornerRadius are not constants, but only cornerRadius is converted.
        val notchR = density.f0(cornerRadius)
        val notch = density.f0(notchSize)
        val dashHeightPx = density.f0(dashHeight)
        val dashGapPx = density.f0(dashGap)
        val dotSizePx = density.f0(dotSize)

        // Reuses the path's rect for the arc bounds and appends the arc without moving to its start
        fun P0.i_2.arc(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            startAngle: Float,
            sweepAngle: Float
        ) {
            // The rect is created once and reused by every later arc on the same path.
            if (b == null) {
                b = RectF()
            }
            b!!.set(left, top, right, bottom)
            a.arcTo(b!!, startAngle, sweepAngle, false)
        }

        val path = N_2.h().apply {

            // Top-left corner

            arc(0f, 0f, notchR, notchR, 180f, 90f)

            // Top-right corner
            f(O0.f_2.d(size) - notchR, 0f)
            arc(O0.f_2.d(size) - notchR, 0f, O0.f_2.d(size), notchR, 270f, 90f)

            // Right-side notch (semicircle cut inwards)
            f(O0.f_2.d(size), topOffset)
            // Sweeping -180 from 270 runs counter-clockwise through 180, so the semicircle bulges
            // inward and cuts into the card.
            arc(
                O0.f_2.d(size) - notch / 2,
                topOffset,
                O0.f_2.d(size) + notch / 2,
                topOffset + notch,
                270f,
                -180f
            )

            // Bottom-right corner
            f(O0.f_2.d(size), O0.f_2.b(size) - notchR)
            arc(
                O0.f_2.d(size) - notchR,
                O0.f_2.b(size) - notchR,
                O0.f_2.d(size),
                O0.f_2.b(size),
                0f,
                90f
            )

            // Bottom-left corner
            f(notchR, O0.f_2.b(size))
            arc(0f, O0.f_2.b(size) - notchR, notchR, O0.f_2.b(size), 90f, 90f)

            // Left-side notch (semicircle cut inwards)
            f(0f, O0.f_2.b(size) / 2 - notch)
            // The left notch is placed at topOffset, the same height as the right notch, so the
            // line drawn just before it to half the height minus notch runs past it; the arc then
            // joins from wherever that line ends.
            arc(-notch / 2, topOffset, notch / 2, topOffset + notch, 90f, -180f)

            // Closes the outer outline before the dashes are added as separate sub-paths.
            d()

            val dotSpacing = O0.f_2.d(size)
            // Dash width shares what is left after a notch half plus one gap at each end and
            // dotCount - 1 gaps between dashes, e.g. width 300, notch 16, gap 5: (300 - 26 - 75) /
            // 16 ≈ 12.4 px each.
            val availableWidth =
                (dotSpacing - 2 * (notch / 2 + dashGapPx) - ((dotCount - 1) * dashGapPx)) / dotCount
            // Horizontal divider positions
            val startX = notch / 2 + dashGapPx
            // Centers the dashes vertically on the notches, whose top edge is at topOffset and
            // whose height is notch.
            val y = notch / 2 - dashHeightPx / 2 + topOffset

            var currentX = startX

            repeat(dotCount) {

                val left = F7.l_2.k(currentX, y)
                val right = F7.l_2.k(currentX + availableWidth, y + dashHeightPx)
                val radius = E.h.c(dotSizePx, dotSizePx)
                val dashCorner = E.h.c(O0.a_2.b(radius), O0.a_2.c(radius))

                c(
                    O0.e_2(
                        O0.c_2.e(left),
                        O0.c_2.f(left),
                        O0.c_2.e(right),
                        O0.c_2.f(right),
                        dashCorner,
                        dashCorner,
                        dashCorner,
                        dashCorner
                    ),
                    1
                )

                // Each step advances by one dash plus one gap, so the last dash ends one gap plus
                // half a notch short of the right edge.
                currentX += availableWidth + dashGapPx
            }
        }

        return G_2(path)
    }
}
