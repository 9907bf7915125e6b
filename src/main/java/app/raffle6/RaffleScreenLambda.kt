/*
 * Picks one of three screens for a given raffle: detail for kind 0, sign-in for kind 1 and won
 * prize for any other kind. Navigation callbacks are remembered, keyed on the holder and
 * navigation object, so recomposition reuses them. View models come from Hilt for the current
 * composition owner. The detail and sign-in screens hand their profile callbacks a
 * RaffleNavCallback, which stores the won prize in the holder before navigating. The last branch
 * then reads that prize back.
 */
package app.raffle6

import actions.NavControllerAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import coupons.CouponProgress
import details.RaffleDetailScreen
import entries.RaffleSignInScreen
import app.prize.Raffle
import app.core.TaggedDelegate
import prizes.RaffleUiState
import screens.WonPrizeScreen
import app.raffle.signin.RaffleSignInViewModel

/**
 * Raffle screen content, selected by [kind].
 */
internal class RaffleScreenLambda(
    private val kind: Int,
    private val navController: TaggedDelegate,
    private val onAction: () -> Unit,
    private val holder: RaffleState,
) {
    @Composable
    operator fun invoke(raffle: Raffle) {
        when (kind) {
            0 -> {
                val onNavigateToSignIn = navController.rememberRouteHandler(SignInRoute)
                // RaffleNavCallback kind 1 stores the won prize and navigates with route options
                // 24.
                val onNavigateToProfile = remember(holder, navController) {
                    RaffleNavCallback(1, holder, navController)
                }
                val couponProgress: CouponProgress = hiltViewModel()
                RaffleDetailScreen(
                    raffle,
                    onNavigateToSignIn,
                    onNavigateToProfile,
                    onAction,
                    null,
                    couponProgress,
                )
            }
            1 -> {
                val onNavigateBack = navController.rememberBackHandler()
                val onNavigateToProfile = remember(holder, navController) {
                    // RaffleNavCallback kind 2 does the same with route options 25.
                    RaffleNavCallback(2, holder, navController)
                }
                val raffleSignInViewModel: RaffleSignInViewModel = hiltViewModel()
                RaffleSignInScreen(raffle, onNavigateBack, onAction, onNavigateToProfile, null, raffleSignInViewModel)
            }
            else -> {
                // Read from the holder as left by RaffleNavCallback; it may be null, since that
                // callback stores nullable values.
                val wonPrize = holder.wonPrize
                val onNavigateToSignIn = remember(navController) { NavControllerAction(navController, 2) }
                val onNavigateToPlayNow = remember(navController) { NavControllerAction(navController, 3) }
                val viewModel: RaffleUiState = hiltViewModel()
                WonPrizeScreen(
                    raffle,
                    wonPrize,
                    onNavigateToSignIn,
                    onNavigateToPlayNow,
                    onAction,
                    null,
                    viewModel,
                )
            }
        }
    }
}
