/*
 * Starts the balance load once, in the view model's scope, as soon as the view model is created.
 * balanceState starts at Loading, and the scope cancels the load if the view model is cleared.
 */
package app.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entitlements.EntitlementRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The PAYBACK points balance (AccountBalanceRoute): loaded once from the wallet when created. */
class NotificationViewModel(val source: EntitlementRepository) : ViewModel() {
    val balanceState = MutableStateFlow<WalletItem>(Loading)

    init {
        viewModelScope.launch { PaybackBalanceLoader(this@NotificationViewModel).load() }
    }
}

/** What the balance screen shows: [Loading] until the wallet is read, then [Data]. */
sealed interface WalletItem

data object Loading : WalletItem
