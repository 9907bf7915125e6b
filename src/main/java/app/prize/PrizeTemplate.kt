/*
 * Holds prize data keyed by a uuid string; description and trademark text may be null.
 */
package app.prize

import app.image.CouponImage

data class PrizeTemplate(
	val uuid: String,
	val title: String,
	val subtitle: String,
	val description: String?,
	val heroImage: CouponImage,
	val images: List<CouponImage>,
	val trademarkDescription: String?
)
