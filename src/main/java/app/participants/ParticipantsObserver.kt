package app.participants

import app.collectors.StateCollector
import app.mapping.SuspendedQueryWorker
import app.flowops.FlowOperator
import qi.O_2
import ri.b_2

class ParticipantsObserver(private val owner: LoginViewModel) {

    /**
     * Suspends while the combined flows keep emitting, so it is meant to run in a long-lived
     * scope.
     */
    suspend fun observe() {
        val viewModel = owner
        val participants = viewModel.participants
        val participantsFlow = FlowOperator(participants, 6)
        // Mode 0 pairs the participant list with the invite into ParticipantsState.
        val transform = ParticipantsCoroutine(3, null, 0)
        val collector = StateCollector(viewModel, 2)
        // Combines the participant list with the invite and passes each result to the collector.
        b_2.a(O_2.a, SuspendedQueryWorker(transform, null, 23), collector, arrayOf(participantsFlow, viewModel.invite))
    }
}
