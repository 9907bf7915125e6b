/*
 * Groups the game engine logo, optional stage background and button template.
 */
package app.prize

import app.image.CouponImage

data class GameEngineTemplate(
	val logo: CouponImage,
	val stageBackground: CouponImage?,
	val button: ButtonTemplate
)
