/*
 * Shows the loyalty overview as one lazy column built from the view model's uiState. The column
 * holds the revenue mission card, then the coupon tabs, then the coupon list, then the article
 * missions. Each part appears only when its half of the state has loaded. Coupon taps go to the
 * view model for activation or to the caller by coupon id; mission taps go out by mission id.
 */
package app.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.coupon.ui2.CouponFilterTabs
import app.coupon.ui2.CouponListContent
import app.coupon.ui2.MissionActionCard
import app.coupon.ui2.missionItems
import app.home.MissionState
import androidx.compose.foundation.layout.fillMaxWidth
import app.home.CouponState
import app.result2.SuccessResult
import app.theme.AppDimens

/**
 * The loyalty variant of the Benefits tab: the coupon tabs (available / activated) and the coupon list of
 * app.coupon.ui2, then the missions (the revenue mission's card, the article missions' cards); a tap opens the detail.
 */
@Composable
fun LoyaltyOverviewScreen(
    contentPadding: PaddingValues,
    viewModel: LoyaltyOverviewScreenViewModel,
    onCouponClick: (String) -> Unit,
    onMissionClick: (String) -> Unit = {},
) {
    // collectAsStateWithLifecycle collects only while the screen is at least started, which lets
    // the view model's WhileSubscribed sharing stop in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
        // As the loyalty list orders them: the featured (revenue) mission, the coupons, then the article missions.
        ((uiState.missionState as? SuccessResult)?.result as? MissionState)?.revenueCollectorMission?.let { revenue ->
            item {
                // The revenue card appears only when the mission state is a SuccessResult holding
                // a MissionState with a revenue mission; otherwise the column starts with the
                // coupons.
                MissionActionCard(
                    revenue,
                    { onMissionClick(it.missionId) },
                    Modifier.fillMaxWidth().padding(AppDimens.contentPadding),
                )
            }
        }
        (uiState.couponState as? SuccessResult)?.let { success ->
            val coupons = success.result as CouponState
            // A successful coupon state must hold a CouponState; the cast on the line above throws
            // for anything else.
            item {
                // The tabs show the counts of both lists, so switching tabs does not change the
                // numbers.
                CouponFilterTabs(
                    coupons.selectedTab,
                    coupons.availableCoupons.size,
                    coupons.activeCoupons.size,
                    viewModel::onCouponTabClick,
                    Modifier.padding(start = AppDimens.paddingMedium, top = AppDimens.paddingMedium, end = AppDimens.paddingMedium),
                )
            }
        }
        // Receives the raw coupon state, loading included, so it can draw its own loading form.
        CouponListContent(
            uiState.couponState,
            viewModel::onActivateCouponClick,
            viewModel::onDeactivateCouponClick,
            { onCouponClick(it.coupon.couponId) },
            {},
        )
        // Adds the article missions after the coupons; activating one goes to the view model, and
        // a tap reports the mission id.
        missionItems(uiState.missionState, viewModel::onActivateMissionClick) { onMissionClick(it.missionId) }
    }
}
