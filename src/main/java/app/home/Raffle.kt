/*
 * Describes one raffle as a LoyaltyScreenState through its id, promo template, prizes and flags;
 * isAllowedToPlay is nullable, so it has a third value besides true and false.
 */
package app.home

import app.collections.EntitlementList
import app.prize.PromoTemplate

data class Raffle(
    val raffleId: String,
    val promoTemplate: PromoTemplate,
    val isValid: Boolean,
    val isLastRaffleDay: Boolean,
    val isAllowedToPlay: Boolean?,
    val prizes: EntitlementList,
    val navigateToRedeemGuide: Boolean
) : LoyaltyScreenState
