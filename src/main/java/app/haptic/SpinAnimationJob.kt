/*
 * Drives one spin of a reel through animateReelStep calls that share offset and currentPosition.
 * It runs a slower first step, then minSpinCount fast steps, then fast steps until the target is
 * reached, and finally a spring settle. It reads its target, count and callbacks from the current
 * SpinningState.
 */
package app.haptic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList

// Spins the reel at least minSpinCount times, stops it on the target and settles it with a spring
class SpinAnimationJob(
    private val state: ReelSpinnerState,
    private val offset: Animatable<Float, AnimationVector1D>,
    private val symbolSize: Dp,
    private val spacing: Dp,
    private val symbols: ImmutableList<String>,
    private val currentPosition: MutableIntState
) {
    suspend operator fun invoke() {
        // Does nothing unless the reel is spinning.
        val spinning = state.spinState.value as? SpinningState ?: return
        animateReelStep(
            offset, symbolSize, spacing, symbols, currentPosition,
            tween(durationMillis = 200, easing = FastOutLinearInEasing), true
        )
        // With minSpinCount 3, three fast steps run here whatever the position.
        repeat(spinning.minSpinCount) {
            animateReelStep(
                offset, symbolSize, spacing, symbols, currentPosition,
                tween(durationMillis = 75, easing = LinearEasing), true
            )
        }
        while (true) {
            // This is the symbol before the current position, with wrap-around: with 4 symbols and
            // position 0, previous is 3. The loop stops once it equals targetPosition.
            var previous = currentPosition.intValue - 1
            if (previous < 0) {
                previous = symbols.size - 1
            }
            if (previous == spinning.targetPosition) {
                break
            }
            animateReelStep(
                offset, symbolSize, spacing, symbols, currentPosition,
                tween(durationMillis = 75, easing = LinearEasing), true
            )
        }
        // onSpinSnap runs before the spring step, and onSpinComplete only after it finishes.
        spinning.onSpinSnap()
        animateReelStep(
            offset, symbolSize, spacing, symbols, currentPosition,
            spring(dampingRatio = 0.2f), false
        )
        spinning.onSpinComplete()
    }

}
