/*
 * Holds the prize detail screen's optional stage top, logo and text background color.
 */
package app.prize

import app.image.CouponImage

data class PrizeDetailTemplate(
	val stageTop: CouponImage?,
	val logo: CouponImage,
	val textBackgroundColor: String
)
