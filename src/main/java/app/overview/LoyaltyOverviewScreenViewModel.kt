/*
 * Builds the loyalty overview state from three live sources: the stored coupons, the selected tab
 * and the loyalty missions. It turns them into a CouponState and a MissionState inside a
 * StateFlow. Taps on coupons and missions launch writes in viewModelScope. Those writes change no
 * state here directly; the screen updates when the repository or the missions source emits again.
 */
package app.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon.model.CouponState as CouponStatus
import app.home.CouponHolder
import app.home.CouponState
import app.home.CouponTab
import app.home.ArticleCollectorMission
import app.home.MissionState
import app.home.RevenueCollectorMission
import app.loyalty.activation.ActivateMissionUseCase
import app.loyalty5.CampaignStatus
import app.loyalty5.CollectorType
import app.loyalty5.GoalStatus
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
class LoyaltyOverviewScreenViewModel(private val repository: CouponRepository, private val missions: MissionUseCases) : ViewModel() {
    /**
     * Both halves start as LoadingResult and become SuccessResult together on the first combined
     * emission.
     */
    data class UiState(val couponState: LoyaltyUiState = LoadingResult(), val missionState: LoyaltyUiState = LoadingResult())

    /**
     * The coupon tab shown; changing it re-runs the combine with the same coupons.
     */
    private val selectedTab = MutableStateFlow(CouponTab.AVAILABLE)

    /**
     * combine emits only after all three sources have emitted once, then again on any change. Each
     * coupon gets its remaining days; for example, today the 10th with a redeemable end on the
     * 13th gives 3, and an end already passed gives a negative number. Because today is read at
     * each emission, the counts change only when a source emits.
     */
    val uiState: StateFlow<UiState> = combine(repository.observeCoupons(), selectedTab, missions.observeLoyaltyMissions()) { coupons, tab, missionList ->
        val holders = coupons.sortedBy { it.order }.map { CouponHolder(it, ChronoUnit.DAYS.between(LocalDate.now(), it.redeemable.to.toLocalDate()).toInt()) }
        /**
         * The full coupon list and the tab are kept together in CouponState, so both tabs are
         * filtered from the same data.
         */
        UiState(SuccessResult(CouponState(holders.toImmutableList(), tab)), SuccessResult(missionState(missionList)))
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())

    fun onCouponTabClick(tab: CouponTab) {
        selectedTab.value = tab
    }

    fun onActivateCouponClick(holder: CouponHolder) {
        // Writes a pending status only; the change reaches the screen when observeCoupons emits
        // it.
        viewModelScope.launch { repository.updateStatus(holder.coupon.couponId, CouponStatus.ActivatedPending) }
    }

    fun onDeactivateCouponClick(holder: CouponHolder) {
        viewModelScope.launch { repository.updateStatus(holder.coupon.couponId, CouponStatus.AvailablePending) }
    }

    fun onActivateMissionClick(mission: ArticleCollectorMission) {
        // A new ActivateMissionUseCase is made over the shared MissionUseCases for each tap.
        viewModelScope.launch { ActivateMissionUseCase(missions).activate(mission.missionId) }
    }

    /** The revenue mission (the first) apart, the article missions as the list's cards; progress against the active goal. */
    private fun missionState(missionList: List<LoyaltyMission>): MissionState {
        // Read once, so every mission in one call counts its days from the same date.
        val today = LocalDate.now()
        // Uses the first Active goal, else the last goal, else null when the mission has no goals.
        fun LoyaltyMission.goal() = goals.firstOrNull { it.status == GoalStatus.Active } ?: goals.lastOrNull()
        // Progress as a fraction of the goal's threshold; for example, progress 3 and threshold 10
        // give 0.3. There is no upper clamp, so 12 of 10 gives 1.2. A missing goal, or a threshold
        // of zero or less, gives 0f.
        fun LoyaltyMission.relative() = goal()?.threshold?.takeIf { it > 0 }?.let { progress.toFloat() / it } ?: 0f
        fun LoyaltyMission.remainingDays() = ChronoUnit.DAYS.between(today, validity.to.toLocalDate()).toInt()
        // Only the first revenue mission is used; any further revenue missions are ignored.
        val revenue = missionList.firstOrNull { it.missionType == CollectorType.RevenueCollector }?.let {
            RevenueCollectorMission(
                it, it.id, it.status == CampaignStatus.Completed, it.progress, it.texts.progressString, it.relative(),
                it.texts.subline, it.image?.url, it.remainingDays(), it.goal()?.image?.url, it.goal()?.accentColor ?: "",
                it.goal()?.texts?.thresholdString ?: "",
            )
        }
        // Missions of other collector types are dropped. Each article mission's remaining days
        // decide two flags: remaining < 0 and remaining >= 0, so exactly one of them is true. For
        // example, a mission that ended yesterday gives -1.
        val articles = missionList.filter { it.missionType == CollectorType.ArticleCollector }.map {
            val remaining = it.remainingDays()
            ArticleCollectorMission(
                it, it.id, it.status == CampaignStatus.Completed, it.progress, it.texts.progressString, it.relative(),
                it.texts.subline, it.image?.url, remaining, it.status != CampaignStatus.Assigned, remaining < 0, remaining >= 0,
                it.texts.headline, it.texts.reward, it.goal()?.threshold ?: 0, it.goal()?.texts?.thresholdString ?: "",
                it.countMethod, it.statusUpdate,
            )
        }
        // The article missions keep the order of the source list.
        return MissionState(revenue, articles.toImmutableList())
    }
}
