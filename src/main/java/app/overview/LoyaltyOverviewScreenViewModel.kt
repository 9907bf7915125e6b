package app.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.model.CouponState as CouponStatus
import app.home.CouponHolder
import app.home.CouponState
import app.home.CouponTab
import app.loyalty.MissionUseCases
import app.loyalty5.LoyaltyMission
import app.result2.LoadingResult
import app.result2.LoyaltyUiState
import app.result2.SuccessResult
import coupons.CouponRepository
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The loyalty overview of the Benefits tab: the user's coupons (a CouponState of the selected tab, loading until the
 * first list) and missions, live; activating or deactivating a coupon writes its pending status.
 */
class LoyaltyOverviewScreenViewModel(private val repository: CouponRepository, missions: MissionUseCases) : ViewModel() {
    data class UiState(val couponState: LoyaltyUiState = LoadingResult(), val missionState: List<LoyaltyMission> = emptyList())

    private val selectedTab = MutableStateFlow(CouponTab.AVAILABLE)

    val uiState: StateFlow<UiState> = combine(repository.observeCoupons(), selectedTab, missions.observeLoyaltyMissions()) { coupons, tab, missionList ->
        val holders = coupons.sortedBy { it.order }.map { CouponHolder(it, ChronoUnit.DAYS.between(LocalDate.now(), it.redeemable.to.toLocalDate()).toInt()) }
        UiState(SuccessResult(CouponState(holders.toImmutableList(), tab)), missionList)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())

    fun onCouponTabClick(tab: CouponTab) {
        selectedTab.value = tab
    }

    fun onActivateCouponClick(holder: CouponHolder) {
        viewModelScope.launch { repository.updateStatus(holder.coupon.couponId, CouponStatus.ActivatedPending) }
    }

    fun onDeactivateCouponClick(holder: CouponHolder) {
        viewModelScope.launch { repository.updateStatus(holder.coupon.couponId, CouponStatus.AvailablePending) }
    }
}
