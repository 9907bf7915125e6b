/*
 * Holds the stepper's count, both click callbacks, modifier, three Float sizes and two flag words
 * so the same stepper call can be replayed with identical arguments.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.support.ComposeHelpers

// Restarts ComposeHelpers.showStepper with the captured arguments on recomposition.
class StepperLambda(
    @JvmField val count: Int,
    @JvmField val onIncreaseClick: () -> Unit,
    @JvmField val onDecreaseClick: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val dpSize: Float,
    @JvmField val innerSize: Float,
    @JvmField val dpSize2: Float,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ComposeHelpers.showStepper(
            count,
            onIncreaseClick,
            onDecreaseClick,
            modifier,
            dpSize,
            innerSize,
            dpSize2,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
