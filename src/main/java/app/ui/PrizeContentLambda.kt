/*
 * Keeps every argument of one prizeListItem call and replays that call whenever Compose invokes it
 * with a Composer.
 */
package app.ui

import P0.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.prize.RafflePrize
import app.raffle.ui.RaffleComposables

/**
 * Recomposition lambda that calls [RaffleComposables.prizeListItem] again
 * with the captured arguments.
 */
class PrizeContentLambda(
    val prize: RafflePrize,
    val isSelected: Boolean,
    val primaryStyle: t_2,
    val secondaryStyle: t_2,
    val onIncludedInCodeClick: () -> Unit,
    val onShoppingListButtonCheckedChange: (RafflePrize, Boolean) -> Unit,
    val modifier: Modifier,
    val size: Float,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is ignored; changed or 1 sets bit 0, which Compose treats as a
        // forced recomposition, so a captured changed of 4 is passed as 5.
        RaffleComposables.prizeListItem(
          prize, isSelected, primaryStyle, secondaryStyle, onIncludedInCodeClick,
          onShoppingListButtonCheckedChange, modifier, size, composer,
          updateChangedFlags(changed or 1)
        )
    }
}
