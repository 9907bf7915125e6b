package app.home

import app.analytics.ShoppingListAction
import app.mapping.toTrackingData
import app.prize2.Prize
import app.tracking.CouponScreens

/**
 * Extension function for a HomeViewModel to redeem a prize.
 *
 * This function performs the following steps:
 * 1. Calls the [redeemPrize] method of [uiState] with the UUID and raffle ID of the provided [prize].
 * 2. Tracks the redemption of the prize.
 *
 * @param prize The [Prize] object containing the UUID and raffle ID of the prize to be redeemed.
 */
suspend fun HomeViewModel.redeemPrize(prize: Prize) {
    // Redeems through uiState first; tracking runs only if this call returns without throwing.
    uiState.redeemPrize(coupon = prize.uuid, raffleId = prize.raffleId)

    // Records the redemption against the checkout screen with the prize's tracking data.
    dependencies.configStore.apiHolder.apiClient
        .trackAction(CouponScreens.checkout, ShoppingListAction.RedeemPrize, prize.toTrackingData())
}
