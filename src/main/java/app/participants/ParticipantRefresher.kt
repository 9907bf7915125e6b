package app.participants

import app.suggestions.ListDao
import app.listdata.RemoveParticipantTask
import app.shoppinglist.ShoppingListUser
import ni.H_2
import ni.Q_2

class ParticipantRefresher(
    private val owner: LoginViewModel,
    private val participant: ShoppingListUser
) {

    suspend fun refresh() {
        val viewModel = owner
        val resolver = viewModel.listResolver
        val list = resolver.resolveList(false) ?: return
        val dao = viewModel.removeParticipant.repository.dao as ListDao
        val userUuid = participant.uuid
        // The list is reloaded only after the removal task returns, so the new state reflects the
        // removal; without a resolved list nothing is removed.
        H_2.N(Q_2.b, RemoveParticipantTask(dao, list, userUuid, null))
        viewModel.reloadParticipants()
    }
}
