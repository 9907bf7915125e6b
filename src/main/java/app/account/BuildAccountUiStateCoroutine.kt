/*
 * Turns the account view model's two flag flows into an AccountUiState StateFlow. It stops
 * collecting five seconds after its last subscriber leaves and shows the given initial state until
 * the first combined value.
 */
package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class BuildAccountUiStateCoroutine(
    private val viewModel: AccountViewModel
) {
    /**
     * Called by stateIn for each new pair of values: loggedInFlow feeds isLoading and reloadFlow
     * feeds shouldNavigateBack.
     */
    suspend fun build(
        isLoading: Boolean,
        shouldNavigateBack: Boolean
    ): AccountUiState {
        // The address is fixed, and the debug flag mirrors whether the logger is enabled.
        val url = "https://account.shop.example/realms/shop/account"
        val accountUrl = url
        return AccountUiState(
            isLoading = isLoading,
            accountUrl = accountUrl,
            shouldNavigateBack = shouldNavigateBack,
            isDebugBuild = viewModel.logger.isEnabled
        )
    }

    /** The view model's state: built from the loading and navigate-back flags with each change of either. */
    fun stateIn(initial: AccountUiState): StateFlow<AccountUiState> =
        combine(viewModel.loggedInFlow, viewModel.reloadFlow) { isLoading, back -> build(isLoading, back) }
            .stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), initial)
}
