/*
 * Lays out four reel symbols, a title and then three prize labels, in one column sized and placed
 * by OffsetShapeFunction, so animating offset scrolls them.
 */
package app.haptic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp

// Column of the four reel symbols, shifted by the scroll offset
@Composable
fun PrizeLabelsContent(
    symbolSize: Dp,
    spacing: Dp,
    offset: Animatable<Float, AnimationVector1D>,
    labelTitle: State<String>,
    prize1Label: State<String>,
    prize2Label: State<String>,
    prize3Label: State<String>
) {
    // Keyed on every constructor argument, so a new measure policy is built only when one of them
    // changes.
    val measure = remember(symbolSize, spacing, offset) {
        OffsetShapeFunction(symbolSize, spacing, offset)
    }
    Box(Modifier.layout(measure)) {
        Column(Modifier) {
            ReelImageContent(labelTitle.value, sizeDp = symbolSize)
            // Each label after the first gets spacing above it, which gives the four symbols and
            // three gaps the measure policy sizes for.
            ReelImageContent(prize1Label.value, Modifier.padding(top = spacing), symbolSize)
            ReelImageContent(prize2Label.value, Modifier.padding(top = spacing), symbolSize)
            ReelImageContent(prize3Label.value, Modifier.padding(top = spacing), symbolSize)
        }
    }
}
