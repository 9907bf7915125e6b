/*
 * Removes the given user from the current list on the IO dispatcher and then reloads participants;
 * nothing happens if no list resolves.
 */
package app.participants

import app.suggestions.ListDao
import app.shoppinglist.ShoppingListUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        withContext(Dispatchers.IO) { dao.removeListUser(list, userUuid) }
        // Reloading afterwards makes the shown list reflect the removal.
        viewModel.reloadParticipants()
    }
}
