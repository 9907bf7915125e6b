/*
 * Captures the arguments of one HomeContent call so the call can run later as a composable lambda
 * that takes a Composer and an Int. When invoked, it forwards the stored values as they are, adds
 * the given Composer, and builds both change-flag words from the captured bit fields.
 */
package app.coupon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import coupon.Coupon
import app.reveal.RevealableState

/**
 * changedBits and changedBits2 are fixed at construction and read on every invoke, so different
 * flags need a new instance.
 */
class PaybackContentLambda(
    val navContentPadding: PaddingValues,
    val mainScreenRevealState: RevealableState,
    val scrollToTopEvent: State<Boolean>,
    val revealDismissEvents: State<Boolean>,
    val isPaybackLoginSource: State<Boolean>,
    val isPaybackVoucherSource: State<Boolean>,
    val showOnboarding: State<Boolean>,
    val onCouponClick: (Coupon) -> Unit,
    val onPaybackLoginClick: () -> Unit,
    val onPaybackVouchersLoginClick: () -> Unit,
    val onPaybackInfoClick: () -> Unit,
    val onNavigateToPaybackEcoupons: () -> Unit,
    val onNavigateToPaybackServices: () -> Unit,
    val onNavigateToPrizeDetail: (Coupon) -> Unit,
    val onNavigateToRaffleRedeemGuide: (Raffle) -> Unit,
    val onNavigateToRaffle: (Raffle) -> Unit,
    val modifier: Modifier,
    val viewModel: RewardsViewModel,
    val changedBits: Int,
    val changedBits2: Int
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is never read, so the output depends only on the captured fields and p1.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // changed is changedBits with bit 0 forced on before updateChangedFlags, so 6 becomes 7
        // and 7 stays 7, while changed1 passes changedBits2 through updateChangedFlags without
        // that bit.
        HomeContent(
            navContentPadding = navContentPadding,
            mainScreenRevealState = mainScreenRevealState,
            scrollToTopEvent = scrollToTopEvent,
            revealDismissEvents = revealDismissEvents,
            isPaybackLoginSource = isPaybackLoginSource,
            isPaybackVoucherSource = isPaybackVoucherSource,
            showOnboarding = showOnboarding,
            onCouponClick = onCouponClick,
            onPaybackLoginClick = onPaybackLoginClick,
            onPaybackVouchersLoginClick = onPaybackVouchersLoginClick,
            onPaybackInfoClick = onPaybackInfoClick,
            onNavigateToPaybackEcoupons = onNavigateToPaybackEcoupons,
            onNavigateToPaybackServices = onNavigateToPaybackServices,
            onNavigateToPrizeDetail = onNavigateToPrizeDetail,
            onNavigateToRaffleRedeemGuide = onNavigateToRaffleRedeemGuide,
            onNavigateToRaffle = onNavigateToRaffle,
            modifier = modifier,
            viewModel = viewModel,
            composer = p1,
            changed = updateChangedFlags(changedBits or 1),
            changed1 = updateChangedFlags(changedBits2)
        )
    }
}
