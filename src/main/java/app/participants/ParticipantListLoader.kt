/*
 * Builds the participant list for the current list and stores it, sorted, in the view model's
 * participants value; it returns unchanged if no list resolves or the first emitted user id is
 * null.
 */
package app.participants

import app.suggestions.ListDao
import de.tellanex.app.R
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ParticipantListLoader(private val owner: LoginViewModel) {

    suspend fun load() {
        val viewModel = owner

        val list = viewModel.listResolver.resolveList(false) ?: return

        val userId = viewModel.accountRepository.userId().first() ?: return

        val dao = viewModel.getParticipants.repository.dao as ListDao
        val users = withContext(Dispatchers.IO) { dao.fetchListUsers(list) }
        val participantList = users.map {
            val isYou = it.uuid == userId
            Participant(
                displayName = when (it.isAdmin) {
                    true -> it.name?.let { name ->
                        viewModel.context.getString(R.string.participant_admin_with_role, name)
                    }
                        ?: viewModel.context.getString(
                            when (isYou) {
                                true -> R.string.participant_you
                                else -> R.string.participant_unknown
                            }
                        )
                    else -> it.name
                }.orEmpty(),
                model = it,
                isYourself = isYou,
                isAdmin = list.adminIds.contains(it.uuid)
            )
        }
        // Admins first, since false sorts before true, then by label.
        val sorted = participantList.sortedWith(compareBy({ !it.isAdmin }, { it.displayName }))
        viewModel.participants.value = sorted.toImmutableList()
    }
}
