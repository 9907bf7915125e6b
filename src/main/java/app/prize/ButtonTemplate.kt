package app.prize

import app.image.CouponImage

/** A raffle screen's button: its text, an optional image and its colours. */
data class ButtonTemplate(
    val title: String,
    val image: CouponImage?,
    val style: ButtonStyle
)
