/*
 * Only stageTop is optional; background, button and confetti must be present.
 */
package app.prize

import app.image.CouponImage

data class WinTemplate(
    val stageTop        : CouponImage?,
    val stageBackground : CouponImage,
    val button          : ButtonTemplate,
    val confetti        : Confetti
)
