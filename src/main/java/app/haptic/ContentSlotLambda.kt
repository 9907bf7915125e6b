/*
 * Holds a modifier, a content lambda and a changed mask so that invoking it with a composer runs
 * one of three slot layouts again: kind 0 picks GameLayout, 1 picks CodeSlotLayout, and any other
 * value picks LoyaltyCodeSlot.
 */
package app.haptic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.code.CodeSlotLayout
import app.game.GameLayout
import app.loyalty.LoyaltyCodeSlot

// Recomposes one of several layouts that wrap a content slot, selected by kind.
class ContentSlotLambda(
    val modifier: Modifier,
    val content: ComposableLambda,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Setting bit 0 of the mask marks the call as forced; the Int argument of invoke plays no
        // part.
        val updated = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> GameLayout(modifier, content, composer, updated)
            1 -> CodeSlotLayout(modifier, content, composer, updated)
            else -> LoyaltyCodeSlot(modifier, content, composer, updated)
        }
    }
}
