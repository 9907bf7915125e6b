/*
 * Holds a FAQ entry's title, subtitle and required coupon image.
 */
package app.prize

import app.image.CouponImage

data class FaqItemTemplate(
	val title: String,
	val subtitle: String,
	val image: CouponImage
)
