/*
 * Shared Compose state linking the code that starts an animation to AnimatedPositionTransition,
 * which reads the current request and the host's layout coordinates.
 */
package core.ui.animation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutCoordinates

class AnimationState {
    val animationState = mutableStateOf<Animation?>(null)

    val layoutCoordinates = mutableStateOf<LayoutCoordinates?>(null)

    fun startAnimation(origin: Pair<Painter, LayoutCoordinates>) {
        // A fresh timestamp restarts the transition even when the origin is the same.
        animationState.value = Animation(System.currentTimeMillis(), origin)
    }
}
