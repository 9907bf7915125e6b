/*
 * Persists a coupon's status under its id.
 */
package status

import app.coupon.model.Coupon
import coupons.CouponRepository

/** Status writes through [store]; [save] writes a coupon's current status back. */
class CouponStatusUseCase(val store: CouponRepository) {
    /**
     * Only couponId and status are read, so other changed coupon fields are not written.
     */
    suspend fun save(coupon: Coupon) = store.updateStatus(coupon.couponId, coupon.status)
}
