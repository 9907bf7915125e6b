/*
 * Recomputes text letter spacing each time a layout reports its coordinates, and writes it into
 * shared state that the field's text style reads on recomposition.
 */
package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

class LetterSpacingLambda(
    private val density: Density,
    private val dpOffset: Float,
    private val letterSpacingState: MutableState<TextUnit>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Spacing chosen so that five characters spread over the measured width
        val columns = 5
        val widthPx = layoutCoordinates.size.width.toFloat()
        val totalSeparationPx = dpOffset * columns
        // For example, a width of 300 px and dpOffset 10 give (300 − 50) / 5 = 50 px, which is
        // then converted to sp.
        val letterSpacingValue = density.run {
            ((widthPx - totalSeparationPx) / columns).toSp()
        }
        letterSpacingState.value = letterSpacingValue
    }
}
