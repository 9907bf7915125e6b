/*
 * Holds two images, a headline, an optional legal text and a button for the welcome template.
 */
package app.prize

import app.image.CouponImage

data class WelcomeTemplate(
    val stage               : CouponImage,
    val logo                : CouponImage,
    val headline            : String,
    val legalDescription    : String?,
    val button              : ButtonTemplate
)
