/*
 * Loads the entitlement named by the view model's navigation arguments from the first wallet
 * emission, then publishes it, or Empty, into the view model's state flow.
 */
package app.entitlement.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * This action will load the [Entitlement] from repository and publishes it to UI.
 */
class EntitlementLoadAction(
    private val viewModel: EntitlementViewModel
) {

    suspend fun load(scope: CoroutineScope) {
        val entitlement = this@EntitlementLoadAction.viewModel.repository.observeWallet().firstOrNull()?.entitlements?.firstOrNull {
            it.shortName == this@EntitlementLoadAction.viewModel.entitlement.value.shortName
        }
        // A missing wallet, a null entitlement list and no matching shortName all end up as Empty.
        val state = if (entitlement != null) {
            EntitlementData(entitlement)
        } else {
            EntitlementState.Empty
        }
        this@EntitlementLoadAction.viewModel.mutableState.value = state
    }
}
