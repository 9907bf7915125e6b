/*
 * Builds the prize screen's state from two Firebase-backed flows. One tells whether the
 * participating product has any prizes, and the other gives the prize state for the current offer
 * and route. The combined UiState stays shared while collected, and for five seconds after the
 * last collector leaves.
 */
package app.prize3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsComponent as Analytics
import androidx.navigation.toRoute
import app.navigation.routes2.PrizeDetail
import app.repository.PrizeRepository
import app.repository.offerSource
import app.repository.participatingProduct
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * PrizeViewModel provides the ui state of the prize screen.
 */
class PrizeViewModel constructor(
    savedStateHandle: SavedStateHandle,
    database: FirebaseFirestore,
    supplemental: FirebaseAuth,
    internal val prizeRepository: PrizeRepository,
    private val analytics: Analytics,
) : ViewModel() {
    /**
     * The route arguments are read only on first use, when the first offer is mapped.
     */
    private val uiStateLazy = lazy { savedStateHandle.toRoute<PrizeDetail>() }

    /**
     * isError is true when the product's prize list is empty, and flatMapLatest drops the old
     * prize flow when the product changes. An error in the offer chain emits PrizeStateIdle, and
     * that flow then ends. Until both sources emit, collectors see UiState().
     */
    val uiState: StateFlow<UiState> = combine(
        supplemental.participatingProduct()
            .flatMapLatest { product -> prizeRepository.prizes(product) }
            .map { prizes -> prizes.isEmpty() },
        database.offerSource()
            .map { offer -> prizeRepository.prizeState(offer, uiStateLazy.value) }
            .catch { emit(PrizeStateIdle) },
    ) { isError, prizeState -> UiState(isError, prizeState) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
}
