/*
 * Raffle state shown on screen; isAllowedToPlay may be null, and each prize carries its
 * shopping-list status.
 */
package app.coupon

import app.prize.PromoTemplate
import kotlinx.collections.immutable.ImmutableList

data class Raffle(
    val raffleId: String,
    val promoTemplate: PromoTemplate,
    val isValid: Boolean,
    val isLastRaffleDay: Boolean,
    val isAllowedToPlay: Boolean?,
    val prizes: ImmutableList<Prize>,
    val navigateToRedeemGuide: Boolean
) : RaffleState
