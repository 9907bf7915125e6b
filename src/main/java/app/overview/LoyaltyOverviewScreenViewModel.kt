package app.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.model.Coupon
import coupons.CouponRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The loyalty overview of the Benefits tab: the user's coupons, live; null while loading. */
class LoyaltyOverviewScreenViewModel(repository: CouponRepository) : ViewModel() {
    data class UiState(val couponState: List<Coupon>? = null)

    val uiState: StateFlow<UiState> = repository.observeCoupons()
        .map { coupons -> UiState(coupons.sortedBy { it.order }) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
}
