/*
 * Holds the optional top-right corner image for a benefit code.
 */
package app.prize

import app.image.CouponImage

data class BenefitCodeTemplate(
	val topRightCorner: CouponImage?
)
