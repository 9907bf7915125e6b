/*
 * Holds promo content: three title variants for playable, not-playable and expired states, a
 * required logo, badge, style and button, and optional background and corners.
 */
package app.prize

import app.image.CouponImage

data class PromoTemplate(
	val title: String,
	val titleNotPlayable: String,
	val titleNotPlayableExpired: String,
	val logo: CouponImage,
	val background: CouponImage?,
	val badge: PromoBadgeTemplate,
	val style: Style,
	val leftCorner: CouponImage?,
	val rightCorner: CouponImage?,
	val button: ButtonTemplate
)
