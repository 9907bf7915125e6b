/*
 * Holds the state of the raffle guide screen. raffleFlow starts at Loading, and LoadRaffleJob
 * replaces it with a RaffleSection once loading succeeds.
 */
package raffles

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.routes2.RedeemGuide
import androidx.navigation.toRoute
import app.raffle2.RaffleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RaffleViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RaffleRepository,
) : ViewModel() {

    /**
     * lazy delays decoding the RedeemGuide route until its first read, inside load().
     */
    val uiState: RedeemGuide by lazy { savedStateHandle.toRoute<RedeemGuide>() }

    val raffleFlow = MutableStateFlow<RaffleUiState>(RaffleUiState.Loading)

    init {
        // Loading starts at construction. Failures, including a raffle that is not found, reach
        // the RaffleExceptionHandler passed as coroutine context.
        viewModelScope.launch(RaffleExceptionHandler(this)) { LoadRaffleJob(this@RaffleViewModel).load() }
    }
}
