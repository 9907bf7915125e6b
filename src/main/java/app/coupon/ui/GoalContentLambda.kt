package app.coupon.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Holds the arguments of a GoalProgress call for re-invocation; the stored flags are used with bit
 * 1 forced on, whatever changed is passed.
 */
class GoalContentLambda(
    val current: Int,
    val target: Int,
    val goal: Goal,
    val modifier: Modifier,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the goal progress with the flags of its first call
    override operator fun invoke(composer: Composer, changed: Int) {
        GoalProgress(current, target, goal, modifier, composer, updateChangedFlags(changedFlags or 1))
    }
}
