/*
 * Backs the consents screen. uiState starts loading while LoadEntitlementsAction runs at
 * construction. Each toggle first marks its short name as busy in entitlementsState, then runs a
 * RemoveEntitlementAction.
 */
package ui.entitlements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entitlements.EntitlementRepository
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import payback.Entitlement as EntitlementData

/**
 * The PAYBACK consents (EntitlementRoute): the wallet's entitlements, each with its consent switch;
 * [entitlementsState] holds the short names whose consent is being written.
 */
class EntitlementsViewModel(val repository: EntitlementRepository) : ViewModel() {
    /**
     * A null wallet maps to an empty list.
     */
    val prizeSource: Flow<List<EntitlementData>> = repository.observeWallet().map { it?.entitlements.orEmpty() }
    val entitlementsState = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Starting with isLoading true makes the screen show its spinner first.
     */
    val uiState = MutableStateFlow(UiState(isLoading = true, isLoggedOut = false, entitlements = persistentListOf()))

    init {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { LoadEntitlementsAction(this@EntitlementsViewModel)() }
    }

    fun onConsentToggle(entitlement: Entitlement, enable: Boolean) {
        val shortName = entitlement.data.shortName
        // The short name is marked before the write starts so the screen sees it at once. Being a
        // Set, a second toggle of the same entitlement adds no duplicate, and this method never
        // removes the name.
        entitlementsState.value = entitlementsState.value + shortName
        viewModelScope.launch { RemoveEntitlementAction(this@EntitlementsViewModel, shortName, enable)() }
    }
}
