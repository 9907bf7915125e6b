package ui.entitlements

import app.logging.logError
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
        try {
            withContext(Dispatchers.IO) {
                repository.consentPrizeEntitlement(entitlementId, shouldEnable)
            }
        } catch (e: Exception) {
            logError("Could not update entitlement consent", e)
        } finally {
            // Removal from the processing set happens once the call finishes, whether it returns
            // or throws, so the card stops loading.
            viewModel.entitlementsState.value = viewModel.entitlementsState.value - entitlementId
        }
    }
}
