/*
 * Groups the event trackers that the benefit screens use. Each tracker writes its fixed event name
 * to CrashLogger's log, and coupon events also write the coupon's id.
 */
package analytics

import app.coupon.model.Coupon
import app.logging.CrashLogger

/** The trackers the benefit screens report to. */
class AnalyticsComponent(
    val couponActivationTracker: CouponTracker = CouponTracker("coupon_activate"),
    val couponDeactivationTracker: CouponTracker = CouponTracker("coupon_deactivate"),
    val paybackLoginTracker: EventTracker = EventTracker("payback_login")
)

class CouponTracker(val event: String) {
    /**
     * Logs the event name, a space, then the coupon id, for example "coupon_activate 123".
     */
    fun track(coupon: Coupon) = CrashLogger.log("$event ${coupon.couponId}")
}

class EventTracker(val event: String) {
    fun track() = CrashLogger.log(event)
}
