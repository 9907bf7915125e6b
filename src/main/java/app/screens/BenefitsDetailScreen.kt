/*
 * Shows one coupon of the Benefits tab by id. The id comes from the navigation route, the coupon
 * is looked up in the view model's coupon list, and the screen swaps a spinner for the coupon's
 * texts once the lookup succeeds.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.coupon.RewardsViewModel
import app.navigation.routes2.BenefitsDetail
import app.theme.AppColors
import app.theme.AppDimens
import de.tellanex.app.R
import java.time.format.DateTimeFormatter

/** BenefitsDetail route: a coupon of the classic Benefits tab with its conditions and validity. */
@Composable
fun BenefitsDetailScreen(navController: NavController, viewModel: RewardsViewModel = hiltViewModel()) {
    // Assumes the screen is composed inside a navigation destination, where the view model store
    // owner is the back stack entry; anywhere else the cast throws.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // The route is decoded once per entry.
    val couponUuid = remember(entry) { entry.toRoute<BenefitsDetail>().couponUuid }
    val coupons by viewModel.couponsFlow.collectAsStateWithLifecycle()
    // The coupons load with the view model; until then the coupon is not found yet.
    val coupon = remember(coupons) { viewModel.findCoupon(couponUuid) }
    DetailScaffold(navController) {
        // If no coupon ever matches the id, the spinner stays.
        if (coupon == null) {
            CircularProgressIndicator()
        } else {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppDimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
            ) {
                Text(coupon.discount, style = MaterialTheme.typography.headlineMedium, color = AppColors.accent)
                Text(coupon.title, style = MaterialTheme.typography.headlineSmall)
                Text(coupon.subtitle, style = MaterialTheme.typography.bodyLarge)
                Text(coupon.description, style = MaterialTheme.typography.bodyMedium)
                // Only the end date is shown, formatted as day, month and four-digit year
                // separated by dots.
                Text(
                    stringResource(R.string.benefits_valid_until, coupon.dateRange.to.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))),
                    color = AppColors.textSecondary,
                )
                // The disclaimer line is left out when it is empty.
                if (coupon.disclaimer.isNotEmpty()) Text(coupon.disclaimer, color = AppColors.textSecondary)
            }
        }
    }
}
