package app.haptic

import kotlinx.coroutines.tasks.await

/**
 * Calls the raffle-unlockPrize callable for the current raffle and the selected prize.
 */
class UnlockPrizeJob(private val viewModel: RaffleViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val raffle = viewModel.raffle
        // Throws if no prize has been selected, so callers must set selectedPrize before invoking.
        val prize = viewModel.selectedPrize!!
        val callable = repository.firebase.functions.getHttpsCallable("raffle-unlockPrize")
        val params = mapOf(
            "raffleId" to raffle.uuid,
            "rafflePrizeId" to prize.uuid
        )
        val task = callable.call(params)
        // Suspends until the callable finishes; a failed call is rethrown here to the caller.
        task.await()
    }
}
