/*
 * Converts a coupon's status into a CouponState and stores it through
 * LazyHolder.updateCouponState, keyed by the coupon id. Only two status ordinals lead to an
 * update; for the rest nothing is written and unit is returned.
 */
package app.repository;

import app.coupons.Coupon;
import app.coupons.CouponState;

public final class StatusHandler {
    public final LazyHolder repository;

    public StatusHandler(LazyHolder lazyHolder) {
        this.repository = lazyHolder;
    }

    public Object handleStatus(Coupon coupon, Mh.d_2 continuation) {
        CouponState couponState;
        // The mapping relies on enum order: ordinal 2 gives Activated and ordinal 5 gives
        // Available, so reordering the status enum changes which coupons are updated.
        int i = coupon.status.ordinal();
        if (i != 2) {
            if (i != 5) {
                couponState = null;
            } else {
                couponState = CouponState.Available;
            }
        } else {
            couponState = CouponState.Activated;
        }
        if (couponState != null) {
            Object result = this.repository.updateCouponState(coupon.id, couponState, continuation);
            // A suspended update passes COROUTINE_SUSPENDED up so the caller suspends too; any
            // other result is dropped and unit is returned.
            if (result == Nh.a_2.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Ih.B_2.a;
    }
}
