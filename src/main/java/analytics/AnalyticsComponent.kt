package analytics

import app.coupon.model.Coupon
import app.logging.CrashLogger

/** The coupon trackers the coupon screens report to. */
class AnalyticsComponent(
    val couponActivationTracker: CouponTracker = CouponTracker("coupon_activate"),
    val couponDeactivationTracker: CouponTracker = CouponTracker("coupon_deactivate")
)

class CouponTracker(val event: String) {
    fun track(coupon: Coupon) = CrashLogger.log("$event ${coupon.couponId}")
}
