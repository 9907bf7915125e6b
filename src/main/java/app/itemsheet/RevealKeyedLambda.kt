/*
 * One restart class serves four overlay composables, picked by the integer variant fixed at
 * construction. Every branch receives the same scope, key, composer and adjusted flags.
 */
package app.itemsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.support.ComposeHelpers
import app.layouts.BodyLayouts
import app.raffle2.BenefitsScreens
import app.reveal.RevealScope

/**
 * Restart lambda for overlay content; [variant] selects which overlay content is recomposed.
 */
internal class RevealKeyedLambda(
    private val scope: RevealScope,
    private val key: Any,
    private val changed: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(effect: Composer, i: Int) {
        // Only variants 0, 1 and 2 have their own targets; any other value, such as -1 or 7, falls
        // through to the BodyLayouts branch.
        when (variant) {
            // Each branch ORs 1 into changed first, so a stored 4 reaches the target as 5.
            0 -> ItemRow(scope, key, effect, updateChangedFlags(changed or 1))
            1 -> ComposeHelpers.showNavIcon(scope, key, effect, updateChangedFlags(changed or 1))
            2 -> BenefitsScreens.overlayContent(scope, key, effect, updateChangedFlags(changed or 1))
            else -> BodyLayouts.overlayContent(scope, key, effect, updateChangedFlags(changed or 1))
        }
    }
}
