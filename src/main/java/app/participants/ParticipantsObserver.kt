package app.participants

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class ParticipantsObserver(private val owner: LoginViewModel) {

    /**
     * Suspends while the combined flows keep emitting, so it is meant to run in a long-lived
     * scope.
     */
    suspend fun observe() {
        val viewModel = owner
        val participants = viewModel.participants
        val participantsFlow = participants.filterNotNull()
        // Combines the participant list with the invite into ParticipantsState and publishes each result.
        combine(participantsFlow, viewModel.invite) { list, invite -> ParticipantsState(list, invite) }
            .collect { viewModel.state.value = it }
    }
}
