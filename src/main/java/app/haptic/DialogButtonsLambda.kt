/*
 * Runs one of nine dialog or prompt composables again, choosing by kind. Each one gets the same
 * two callbacks, modifier and composer. Kinds 0 to 7 each map to one composable, and every other
 * value, negatives included, falls to LoginHint. The changed mask captured at construction is
 * reused on each invocation after its lowest bit is set.
 */
package app.haptic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountConfirmDialog
import app.code.LoginHint
import app.confirmation.ConfirmationDialog
import app.game.CloseDialog
import app.info.SelectionActions
import app.login.LoginOrRegisterPrompt
import app.offers.OfferAlertPrompt
import app.raffle.RaffleConfirmDialog
import app.settings.SettingsConfirmDialog

// Recomposes one of several two-button composables selected by kind.
class DialogButtonsLambda(
    val firstCallback: () -> Unit,
    val secondCallback: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        // Computed once before the branch, so every target receives the same flags whatever the
        // invoke argument was.
        val updated = updateChangedFlags(changed or 1)
        when (kind) {
            // The callbacks keep their order for every target: firstCallback fills the first slot
            // and secondCallback the second.
            0 -> CloseDialog(firstCallback, secondCallback, modifier, composer, updated)
            1 -> OfferAlertPrompt(firstCallback, secondCallback, modifier, composer, updated)
            2 -> ConfirmationDialog(firstCallback, secondCallback, modifier, composer, updated)
            3 -> SelectionActions(firstCallback, secondCallback, modifier, composer, updated)
            4 -> SettingsConfirmDialog(firstCallback, secondCallback, modifier, composer, updated)
            5 -> AccountConfirmDialog(firstCallback, secondCallback, modifier, composer, updated)
            6 -> RaffleConfirmDialog(firstCallback, secondCallback, modifier, composer, updated)
            7 -> LoginOrRegisterPrompt(firstCallback, secondCallback, modifier, composer, updated)
            else -> LoginHint(firstCallback, secondCallback, modifier, composer, updated)
        }
    }
}
