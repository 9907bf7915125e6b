package ui.entitlements

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


class RemoveEntitlementAction(
    private val viewModel: EntitlementsViewModel,
    val entitlementId: String,
    private val shouldEnable: Boolean
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException when the target is not an EntitlementRepository.
        val repository = viewModel.repository

        // The repository call runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            repository.consentPrizeEntitlement(entitlementId, shouldEnable)
        }

        // Removal from the processing set happens only after the call returns; if it throws, the
        // id stays and its card keeps loading.
        viewModel.entitlementsState.value = viewModel.entitlementsState.value - entitlementId
    }
}
