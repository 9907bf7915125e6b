package app.coupon.ui

import activation.ActivateCouponUseCase
import analytics.AnalyticsComponent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.navigation.routes2.CouponDetail
import app.mapping.mapCouponStatus
import observe.ObserveCouponUseCase
import refresh.CouponRefreshService
import status.CouponStatusUseCase

class CouponViewModel(
    observeCoupon: ObserveCouponUseCase,
    val savedStateHandle: SavedStateHandle,
    val couponRepository: ActivateCouponUseCase,
    val availableRepository: CouponStatusUseCase,
    val pendingRepository: CouponStatusUseCase,
    val analytics: AnalyticsComponent,
    val refreshService: CouponRefreshService
) : ViewModel() {
    /**
     * Lazy so the route is decoded from the saved state once, on first use.
     */
    val route: CouponDetail by lazy { savedStateHandle.toRoute<CouponDetail>() }

    /**
     * Reading route here forces its decoding during construction. Every emission runs through
     * mapCouponStatus (remaining days, subtitle, colours) and yields isLoading false, even when the
     * observed coupon is null. WhileSubscribed(5000) keeps the upstream alive
     * five seconds after the last collector leaves, so a brief configuration change does not
     * restart observation.
     */
    val couponFlow: StateFlow<UiState> = observeCoupon(route.couponUuid)
        .map(::mapCouponStatus)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            UiState()
        )
}
