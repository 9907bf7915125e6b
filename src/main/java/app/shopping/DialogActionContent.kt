/*
 * Builds the restart lambda for seven composables that share one argument order (changed flags,
 * modifier, click handler, name, composer), and kind chooses which of them to call. The public
 * constructors only reorder their arguments into the private one: the first always sets kind to 0,
 * and the other two take kind from the caller.
 */
package app.shopping

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.offers2.OffersScreenKt
import app.raffle.ui.RaffleComposables
import app.actions.ActionRow
import app.helpers.ComposeHelpers
import app.result.ResultKt
import app.itemlist.ItemList

class DialogActionContent private constructor(private val kind: Int, private val name: String, private val modifier: Modifier, private val onClick: () -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
    constructor(modifier: Modifier, name: String, onClick: () -> Unit, changed: Int) : this(0, name, modifier, onClick, changed)
    /**
     * This overload and the next differ only in the order of their Modifier and lambda parameters,
     * so the argument types at the call site decide which one is used; both give the same result.
     */
    constructor(name: String, onClick: () -> Unit, modifier: Modifier, changed: Int, kind: Int) : this(kind, name, modifier, onClick, changed)
    constructor(name: String, modifier: Modifier, onClick: () -> Unit, changed: Int, kind: Int) : this(kind, name, modifier, onClick, changed)
    override fun invoke(composer: Composer, force: Int): Unit {
        // Kinds 0 to 5 each map to one target, and any other value, negatives included, falls
        // through to ResultKt.TopBar.
        when (kind) {
            // Each branch sets the lowest bit of the saved flags so that the re-run counts as
            // forced; the incoming force value is ignored.
            0 -> ItemList.InviteButton(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
            1 -> RaffleComposables.iconLabelRow(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
            2 -> RaffleComposables.labelIconRow(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
            3 -> ActionRow.Header(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
            4 -> ComposeHelpers.showActionChip(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
            5 -> OffersScreenKt.ScreenHeader(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
            else -> ResultKt.TopBar(updateChangedFlags(changed or 1), modifier, onClick, name, composer)
        }

        return Unit
    }
}
