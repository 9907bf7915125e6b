package app.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R

/** The loyalty variant of the Benefits tab: the coupon list, then the missions; a tap opens the detail. */
@Composable
fun LoyaltyOverviewScreen(
    contentPadding: PaddingValues,
    viewModel: LoyaltyOverviewScreenViewModel,
    onCouponClick: (String) -> Unit,
    onMissionClick: (String) -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val coupons = uiState.couponState
    if (coupons == null) {
        Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
        items(coupons, key = { it.couponId }) { coupon ->
            ListItem(
                headlineContent = { Text(coupon.couponTexts.headline) },
                supportingContent = coupon.couponTexts.incentive?.let { { Text(it) } },
                modifier = Modifier.clickable { onCouponClick(coupon.couponId) },
            )
        }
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
