package app.prize

import image.CouponImage
import app.sync.SyncHolder

/**
 * Win screen; only stageTop may be null, while background, button and confetti are always present.
 */
data class WinTemplate(
    val stageTop        : CouponImage?,
    val stageBackground : CouponImage,
    val button          : SyncHolder<ButtonTemplate>,
    val confetti        : Confetti
)
