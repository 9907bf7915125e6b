/*
 * Wraps the loyalty repository's token refresh in a suspend call for the coupon screens.
 */
package refresh

import app.loyalty4.LoyaltyCouponRepository
import app.loyalty4.refreshLoyaltyToken

/** Asks the backend ("loyalty-refresh") to refresh the user's loyalty data, coupons included. */
class CouponRefreshService(private val repository: LoyaltyCouponRepository) {
    suspend fun refresh(couponId: String) {
        // Suspends until refreshLoyaltyToken returns. Nothing is caught here, so its exceptions
        // reach the caller.
        repository.refreshLoyaltyToken(null)
    }
}
