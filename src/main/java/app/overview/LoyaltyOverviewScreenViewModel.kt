package app.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.model.Coupon
import app.loyalty.MissionUseCases
import app.loyalty5.LoyaltyMission
import coupons.CouponRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The loyalty overview of the Benefits tab: the user's coupons and missions, live; null while loading. */
class LoyaltyOverviewScreenViewModel(repository: CouponRepository, missions: MissionUseCases) : ViewModel() {
    data class UiState(val couponState: List<Coupon>? = null, val missionState: List<LoyaltyMission> = emptyList())

    val uiState: StateFlow<UiState> = combine(repository.observeCoupons(), missions.observeLoyaltyMissions()) { coupons, missionList ->
        UiState(coupons.sortedBy { it.order }, missionList)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
}
