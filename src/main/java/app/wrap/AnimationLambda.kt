/*
 * Holds the visibility flag, modifier, transitions, tag and content of one call so that invoke can
 * replay them later, passing all six unchanged to one of two a_2 functions.
 */
package app.wrap

import androidx.compose.animation.a_2
import androidx.compose.runtime.Composable
import composition.ComposableContent
import modifiers.ElementModifier

class AnimationLambda(
    val visible: Boolean,
    val modifier: ElementModifier,
    val enterTransition: ActionHandler?,
    val exitTransition: ExitEffect?,
    val tag: String?,
    val content: ComposableContent,
    val selector: Int
) {

    @Composable
    operator fun invoke() {
        // Only selector 0 reaches d; every other value, negatives included, goes to e.
        when (selector) {
            0 -> a_2.d(visible, modifier, enterTransition, exitTransition, tag, content)
            else -> a_2.e(visible, modifier, enterTransition, exitTransition, tag, content)
        }
    }
}
