/*
 * Groups an alignment, a b_2 value and a loyalty flag as a ListCombiner.
 */
package app.offers2

import hi.b_2

data class Offers(
    val alignment: Alignment,
    val offers: b_2,
    val isLoyaltyOffers: Boolean,
) : ListCombiner
