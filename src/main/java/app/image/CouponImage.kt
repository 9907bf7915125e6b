package app.image

/** An image given by its URL (coupons, offers, shopping-list items). */
data class CouponImage(val url: String)
