/*
 * Groups login screen images, headline, description and button; only stageTop may be null.
 */
package app.prize

import app.image.CouponImage

data class LoginTemplate(
	val stageTop: CouponImage?,
	val stage: CouponImage,
	val logo: CouponImage,
	val headline: String,
	val description: String,
	val button: ButtonTemplate
)
