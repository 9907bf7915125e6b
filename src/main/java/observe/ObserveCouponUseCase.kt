/*
 * Derives a single-coupon stream from the repository's stream of the whole coupon list.
 */
package observe

import app.coupon.model.Coupon
import coupons.CouponRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** One coupon of the user's list, followed live; null while it is not in the list. */
class ObserveCouponUseCase(val store: CouponRepository) {
    /**
     * If ids repeat, the first match wins. distinctUntilChanged drops emissions equal to the
     * previous one, so changes to other coupons do not re-emit.
     */
    operator fun invoke(couponId: String): Flow<Coupon?> =
        store.observeCoupons().map { coupons -> coupons.firstOrNull { it.couponId == couponId } }.distinctUntilChanged()
}
