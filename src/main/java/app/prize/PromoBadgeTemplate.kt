/*
 * Holds a promo badge title with an optional image.
 */
package app.prize

import app.image.CouponImage

data class PromoBadgeTemplate(
	val title: String,
	val image: CouponImage?
)
