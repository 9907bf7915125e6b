package activation

import coupons.CouponRepository

/** Activation writes through [store] (CouponToggleAction sets the pending state). */
class ActivateCouponUseCase(val store: CouponRepository)
