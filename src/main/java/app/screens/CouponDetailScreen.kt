/*
 * This coupon detail route collects the view model's coupon flow and hosts a snackbar. It lays out
 * the coupon content inside a scaffold, and closing pops the back stack.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.coupon.ui.CouponLoadCoroutine
import app.coupon.ui.CouponScreenContent
import app.coupon.ui.CouponViewModel

/** CouponDetail route: the coupon detail of [viewModel], closed by popping the back stack. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun CouponDetailScreen(
    navController: NavController,
    sharedScope: SharedTransitionScope?,
    animatedScope: AnimatedVisibilityScope?,
    viewModel: CouponViewModel = hiltViewModel()
) {
    val uiState = viewModel.couponFlow.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val message = uiState.value.subtitle
    // The effect restarts whenever showCouponError changes. Each time it hands CouponLoadCoroutine
    // the snackbar host, the subtitle read in this composition, the view model and the state.
    LaunchedEffect(uiState.value.showCouponError) { CouponLoadCoroutine(snackbarHostState, message, viewModel, uiState) }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        CouponScreenContent(uiState, viewModel, {}, { navController.popBackStack() }, padding)
    }
}
