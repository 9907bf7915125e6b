/*
 * Keeps the arguments of one MenuContent call and repeats the call with them whenever the runtime
 * invokes it; only changed is altered on the way.
 */
package app.rewards.ui

import lambdas.ComposableContent
import runtime.ComposeUtils
import runtime.Composer
import ui.Modifier

// Recomposition callback that calls RewardsScreenComponents.MenuContent again
// with the captured arguments.
class OffersScreenWrapper(
    private val selectedIndex: Int,
    private val badgeCount: Int,
    private val onOffersClick: () -> Unit,
    private val onBenefitsClick: () -> Unit,
    private val onCodeClick: () -> Unit,
    private val onShoppingListClick: () -> Unit,
    private val onMyPennyClick: () -> Unit,
    private val modifier: Modifier?,
    private val content: ComposableContent,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer: Composer = p1
        // p2 is ignored, and bit 0 is set before updateChangedFlags, so a stored changed of 6 is
        // sent as updateChangedFlags(7).
        val i: Int = ComposeUtils.updateChangedFlags(changed or 1)
        RewardsScreenComponents.MenuContent(
            selectedIndex,
            badgeCount,
            onOffersClick,
            onBenefitsClick,
            onCodeClick,
            onShoppingListClick,
            onMyPennyClick,
            modifier,
            content,
            composer,
            i,
        )
    }
}
