package app.participants

import app.mapping.MultiKeyComparator
import app.suggestions.ListDao
import app.listdata.LoadParticipantsTask
import app.shoppinglist.ShoppingListUser
import ni.H_2
import ni.Q_2
import qi.Y_2

class ParticipantListLoader(private val owner: LoginViewModel) {

    suspend fun load() {
        val viewModel = owner

        // Without a resolved list or a user id, the stored participants stay unchanged.
        val list = viewModel.listResolver.resolveList(false) ?: return

        val userId = Y_2.p(viewModel.accountRepository.userId()) as String? ?: return

        val dao = viewModel.getParticipants.repository.dao as ListDao
        val users = H_2.N(Q_2.b, LoadParticipantsTask(null, dao, list)) as Iterable<ShoppingListUser>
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
        // Sorting happens before publishing, so observers never see an unsorted list.
        val sorted = Jh.n_2.z1(MultiKeyComparator(5), participantList)
        viewModel.participants.l(Zi.d_2.P(sorted))
    }
}
