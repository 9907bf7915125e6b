/*
 * One animation request: a start time and the origin's image and layout.
 */
package core.ui.animation

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates

data class Animation(
    val timestamp: Long,
    val origin: Pair<Painter, LayoutCoordinates>,
)
