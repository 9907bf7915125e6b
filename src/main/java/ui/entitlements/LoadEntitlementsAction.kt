/*
 * Keeps uiState.entitlements in step with the prize source and the set of processing ids, and
 * clears isLoading on the first combined emission.
 */
package ui.entitlements

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class LoadEntitlementsAction(
    private val viewModel: EntitlementsViewModel
) {
    suspend operator fun invoke() {
        // This suspends while collecting. Combine emits only after both flows have emitted, then
        // again on each later change of either one.
        combine(viewModel.prizeSource, viewModel.entitlementsState, ::Pair)
            .collect { (prizeEntitlements, processingIds) ->
                viewModel.uiState.update { current ->
                    current.copy(
                        entitlements = prizeEntitlements.map {
                            Entitlement(it, isProcessing = it.shortName in processingIds)
                        }.toImmutableList(),
                        isLoading = false
                    )
                }
            }
    }
}
