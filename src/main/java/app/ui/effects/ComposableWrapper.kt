/*
 * Calls either PrizeComponents.ContentFrame (kind 0) or ThemeComponents.ThemedContent (any other
 * kind) with the stored content and the composer taken from p1, and always returns Unit.
 */
package app.ui.effects

import app.components.PrizeComponents
import app.theme.ThemeComponents

/**
 * Recomposes one of two content-wrapping composables; [kind] selects which one.
 */
class ComposableWrapper(
    content: E0.i_2,
    changedFlags: Int,
    kind: Int,
) : (Any?, Any?) -> Any? {

    val kind: Int = kind
    val content: Function2<*, *, *> = content
    val changedFlags: Int = changedFlags

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as w0.p_2

        when (kind) {
            0 -> {
                // Sets the lowest bit of changedFlags before passing it to w0.e_2.f0, so 4 becomes
                // 5 and 5 stays 5; the else branch does the same.
                val flags = w0.e_2.f0(changedFlags or 1)
                PrizeComponents.ContentFrame(content as E0.i_2, composer, flags)
            }

            else -> {
                val flags = w0.e_2.f0(changedFlags or 1)
                ThemeComponents.ThemedContent(content as E0.i_2, composer, flags)
            }
        }

        return Unit
    }
}
