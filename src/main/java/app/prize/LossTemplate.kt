/*
 * Holds loss screen content, with separate expired headline and description texts and an optional
 * background.
 */
package app.prize

import app.image.CouponImage

data class LossTemplate(
	val logo: CouponImage,
	val stageBackground: CouponImage?,
	val headline: String,
	val headlineExpired: String,
	val description: String,
	val descriptionExpired: String,
	val button: ButtonTemplate
)
