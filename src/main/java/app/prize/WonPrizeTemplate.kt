package app.prize

import app.image.CouponImage

/**
 * Et vunnet premiemønster (template) med tekster, bilder og mal-ID.
 */
data class WonPrizeTemplate(
    val uuid: String,
    val title: String,
    val subtitle: String,
    val description: String?,
    val heroImage: CouponImage,
    val images: List<CouponImage>,
    val templateId: String,
)
