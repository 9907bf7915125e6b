/*
 * Copies the String held by inviteIdHolder into viewModel.currentCode and then clears dialogState;
 * with kind 0 a null value leaves currentCode as it was, while any other kind writes the null
 * through.
 */
package app.home.screen

import app.event.StateEvent

class InviteAction(
    private val viewModel: ShoppingListViewModel,
    private val inviteIdHolder: StateEvent,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val inviteId = inviteIdHolder.value as String?
        if (kind == 0) {
            if (inviteId != null) viewModel.currentCode = inviteId
        } else {
            viewModel.currentCode = inviteId
        }
        viewModel.dialogState.value = null
    }
}
