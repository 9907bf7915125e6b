/*
 * Stand-in for the additive_animations library (not served by the registry): a named target
 * state of a view, as the scan & go module's CommonAnimationStates describe it.
 */
package at.wirecube.additiveanimations.additive_animator.animation_set

import android.util.Property
import android.view.View

/** Run on each target when an animation to a state starts. */
fun interface AnimationStartAction {
    fun onStart(view: View)
}

/** Run on each target when an animation to a state ends; [wasCancelled] when it was stopped. */
fun interface AnimationEndAction {
    fun onEnd(view: View, wasCancelled: Boolean)
}

/** One property of a view and the value it is moved to. */
class AnimatedProperty(val property: Property<View, Float>, val targetValue: Float)

/** The properties a view is moved to, with optional start and end actions. */
abstract class AnimationState {
    open val animations: List<AnimatedProperty> get() = emptyList()
    open val animationStartAction: AnimationStartAction? get() = null
    open val animationEndAction: AnimationEndAction? get() = null
}
