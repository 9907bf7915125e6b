/*
 * Describes one prize tied to a raffle and to a template by string ids.
 */
package app.prize

import app.image.CouponImage
import java.time.Instant
import java.time.LocalDateTime

/**
 * userId is nullable, so a prize can exist with no user; validity uses zone-less LocalDateTime
 * while updated is an Instant.
 */
data class RafflePrize(
    val uuid        : String,
    val code        : String,
    val title       : String,
    val subtitle    : String,
    val description : String?,
    val state       : PrizeState,
    val heroImage   : CouponImage,
    val images      : List<CouponImage>,
    val validFrom   : LocalDateTime,
    val validUntil  : LocalDateTime,
    val updated     : Instant,
    val iteration   : Int,
    val raffleId    : String,
    val userId      : String?,
    val templateId  : String
)
