/*
 * Everything the rewards screen renders, from loading and onboarding flags to coupons, payback and
 * raffle states.
 */
package app.coupon

import kotlinx.collections.immutable.ImmutableList

data class UiState(
    val isLoading: Boolean,
    val showOnboarding: Boolean,
    val showPaybackVoucherCoachMark: Boolean,
    val coupons: ImmutableList<CouponHolder>,
    val paybackState: PaybackState,
    val raffleState: RaffleState,
    val paybackVouchersFlag: Boolean,
    val showPaybackSheet: Boolean? = null,
) {
    /**
     * True only when paybackState is the LoggedIn variant.
     */
    val isPaybackLoggedIn: Boolean get() = paybackState is LoggedIn
}
