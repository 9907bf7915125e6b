/*
 * Stores a layout scope with visibility, modifier, transition, tag and content arguments so that
 * invoke can later pass all seven, in the same order, to a_2.c from a composable context.
 */
package app.wrap

import androidx.compose.animation.a_2
import androidx.compose.runtime.Composable
import composition.ComposableContent
import layouts.LayoutScope
import modifiers.ElementModifier

class ContentTransitionLambda(
    val state: LayoutScope,
    val visible: Boolean,
    val modifier: ElementModifier,
    val enterTransition: ActionHandler?,
    val exitTransition: ExitEffect?,
    val tag: String?,
    val content: ComposableContent
) {
    @Composable
    operator fun invoke() {
        a_2.c(state, visible, modifier, enterTransition, exitTransition, tag, content)
    }
}
