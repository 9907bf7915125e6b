package app.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import app.coupon.ui2.CouponFilterTabs
import app.coupon.ui2.CouponListContent
import app.home.CouponState
import app.result2.SuccessResult
import app.theme.AppDimens
import de.tellanex.app.R

/**
 * The loyalty variant of the Benefits tab: the coupon tabs (available / activated) and the coupon list of
 * app.coupon.ui2, then the missions; a tap opens the detail.
 */
@Composable
fun LoyaltyOverviewScreen(
    contentPadding: PaddingValues,
    viewModel: LoyaltyOverviewScreenViewModel,
    onCouponClick: (String) -> Unit,
    onMissionClick: (String) -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
        (uiState.couponState as? SuccessResult)?.let { success ->
            val coupons = success.result as CouponState
            item {
                CouponFilterTabs(
                    coupons.selectedTab,
                    coupons.availableCoupons.size,
                    coupons.activeCoupons.size,
                    viewModel::onCouponTabClick,
                    Modifier.padding(start = AppDimens.paddingMedium, top = AppDimens.paddingMedium, end = AppDimens.paddingMedium),
                )
            }
        }
        CouponListContent(
            uiState.couponState,
            viewModel::onActivateCouponClick,
            viewModel::onDeactivateCouponClick,
            { onCouponClick(it.coupon.couponId) },
            {},
        )
        items(uiState.missionState, key = { it.id }) { mission ->
            ListItem(
                headlineContent = { Text(mission.texts.headline) },
                supportingContent = { Text(mission.texts.progressString) },
                overlineContent = { Text(stringResource(R.string.benefits_missions)) },
                modifier = Modifier.clickable { onMissionClick(mission.id) },
            )
        }
    }
}
