/*
 * Builds a restart lambda for four composables that each take one argument. kind chooses the
 * target, and the single argument, stored as Any, is cast to the type that target takes.
 */
package app.shopping

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.coupon.ui.Mission
import app.coupon.ui.RewardsUiKt
import app.shoppinglist.ShoppingListItem
import b3.E_2
import app.nav.BundleDecoder
import app.map.MapBinding
import app.util2.ComposeHelpers

class ScreenContent(private val argument: Any, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int): Unit {
        // Any kind outside 0 to 2 goes to RewardsUiKt.RewardBody, so the argument must then be a
        // Mission, or the cast throws ClassCastException.
        when (kind) {
            0 -> ShoppingItemsKt.listItemRow(argument as ShoppingListItem, composer, updateChangedFlags(changed or 1))
            1 -> ComposeHelpers.bindMapLifecycle(argument as MapBinding, composer, updateChangedFlags(changed or 1))
            2 -> BundleDecoder.AppNavigation(argument as E_2, composer, updateChangedFlags(changed or 1))
            else -> RewardsUiKt.RewardBody(argument as Mission, composer, updateChangedFlags(changed or 1))
        }

        return Unit
    }
}
