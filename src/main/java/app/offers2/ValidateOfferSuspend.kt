/*
 * Picks what opens after an offer group is chosen: market selection without a market, its brochure
 * when the status allows, otherwise a banner or loyalty prompt by membership.
 */
package app.offers2

import app.market.Market
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ValidateOfferSuspend(
    val market: Market?,
    val viewModel: OffersViewModel,
    val offerGroup: HoursEntry,
) {
    suspend fun ValidateOfferSuspend(scope: CoroutineScope) {
        if (market == null) {
            viewModel.selected.value = MarketSelection(offerGroup.brochureId)
            return
        }

        val brochureId = offerGroup.brochureId
        if (brochureId != null) {
            val status = offerGroup.status

            // E.g. SignedIn with count 0 opens the brochure; count 2, or any HasBrochures status,
            // falls through to the loyalty check.
            if (status !is HasBrochures && (status !is SignedIn || status.count <= 0)) {
                viewModel.selected.value = Brochure(market.region, brochureId)
                return
            }
        }

        when (viewModel.repository.isLoyaltyMember.first()) {
            true -> viewModel.showBanner.value = true
            else -> viewModel.showLoyalty.value = true
        }
    }
}
