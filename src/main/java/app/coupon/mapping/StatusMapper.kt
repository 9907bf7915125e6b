/*
 * Converts coupon states in both directions by position, so a round trip returns the starting
 * state while the two enums line up.
 */
package app.coupon.mapping

import app.coupon.model.CouponState
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon.CouponStates

/** Maps the stored coupon status to the domain state and back (both enums keep one order). */
class StatusMapper {
    /**
     * Example: ordinal 3 becomes CouponState.Activated; a stored ordinal larger than the domain
     * enum allows throws IndexOutOfBoundsException.
     */
    fun toDomain(status: CouponStates): CouponState = CouponState.entries[status.ordinal]

    fun toFirestore(state: CouponState): CouponStates = CouponStates.entries[state.ordinal]
}
