package app.consent

import raffle.RaffleRepository

suspend fun deleteData(
    consentService: RaffleRepository,
    settingsId: String,
    viewModel: UsercentricsViewModel,
) {
    // Deletion state returns to NoOp only after deleteUserData returns; a thrown failure leaves it
    // unchanged.
    consentService.deleteUserData(settingsId)
    viewModel.deletionStateFlow.value = DeletionState.NoOp
}
