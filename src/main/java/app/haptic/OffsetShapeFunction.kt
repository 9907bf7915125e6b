/*
 * Sizes and shapes for the slot reel. OffsetShapeFunction measures its child at the full
 * four-symbol column height, but reports only the three-symbol window as its own height. It places
 * the child at a y position taken from the shared Animatable, so animating that value scrolls the
 * column. FilledWidthShapeFunction outlines a partly filled bar.
 */
package app.haptic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

//  measures the reel column one symbol taller than the visible window and places it by the scroll offset
class OffsetShapeFunction(
    private val symbolSize: Dp,
    private val spacing: Dp,
    private val offset: Animatable<Float, AnimationVector1D>
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override operator fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = with(scope) {
        // Three symbols with a gap between each one; with symbolSize 40dp and spacing 8dp this is
        // 136dp.
        val visibleHeight = 2 * spacing + 3 * symbolSize
        // One extra symbol and gap on top of the window: 40 + 136 + 8 = 184dp, which is four
        // symbols with three gaps.
        val columnHeight = symbolSize + visibleHeight + spacing
        val placeable = measurable.measure(
            constraints.copy(minHeight = columnHeight.roundToPx(), maxHeight = columnHeight.roundToPx())
        )
        layout(placeable.width, visibleHeight.roundToPx()) {
            // The animated value is taken as dp and rounded to pixels.
            placeable.place(0, offset.value.dp.roundToPx())
        }
    }


}

// Rounded rectangle covering the given fraction of the shape's width
class FilledWidthShapeFunction(
    private val density: Density,
    private val fraction: Float,
    private val cornerRadius: Dp
) : (Path, Size, LayoutDirection) -> Unit {
    override operator fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        val radius = with(density) { cornerRadius.toPx() }
        // The rect always starts at x = 0, whatever the layout direction; a fraction of 0.5 on a
        // 200px width ends it at 100px.
        val right = size.width * fraction
        val bottom = size.height
        val corner = CornerRadius(radius, radius)
        path.addRoundRect(RoundRect(0f, 0f, right, bottom, corner, corner, corner, corner))
    }
}
