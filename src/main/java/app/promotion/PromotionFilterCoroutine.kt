/*
 * Picks at most one banner to show. filterPromotions drops banners that are redeemed, not yet
 * started, expired or have an unlisted audience, then sorts them. It then filters on whether a
 * market is selected, on region and on payback linkage, reading each through first() on the
 * owner's flows. redeemRaffles then walks the result in order and returns the first banner it
 * accepts.
 */
package app.promotion

import app.banner.Banner
import app.market.Market
import app.offers2.RaffleViewModel
import kotlinx.coroutines.flow.first
import java.time.Instant
import java.util.regex.Pattern

class PromotionFilterCoroutine(private val owner: RaffleViewModel) {
    suspend fun filterPromotions(promo: List<Banner>, couponRedeemed: Set<String>): Banner? {
        // Each date check reads Instant.now() again, so start and end are compared against
        // slightly different instants.
        val valid = promo
            .filter { it.uuid !in couponRedeemed }
            .filter { it.validFrom?.isBefore(Instant.now()) ?: true }
            .filter { it.validUntil?.isAfter(Instant.now()) ?: true }
            .filter {
                // Any audience outside these five drops the banner.
                it.targetAudience == "internal_payback_promotion" ||
                    it.targetAudience == "selected_market" ||
                    it.targetAudience == "no_selected_market" ||
                    it.targetAudience == "internal_raffle_promotion" ||
                    it.targetAudience == "internal_promotion"
            }
        // Earliest start first, then by uuid.
        val sorted = valid.sortedWith(compareBy<Banner>({ it.validFrom }, { it.uuid }))
        val byAudience = sorted.filterNot {
            // This read sits inside the lambda, so the selected-market flow is collected once per
            // banner.
            val marketAudience = owner.marketSource.selectedMarket().first() != null
            when (it.targetAudience) {
                "no_selected_market" -> marketAudience
                "selected_market" -> !marketAudience
                else -> false
            }
        }
        val byRegion = byAudience.filter {
            // A null regions list lets the banner through. An empty list also passes, via
            // matchesRegion.
            val regions = it.regions ?: return@filter true
            val market = owner.marketSource.selectedMarket().first()
            matchesRegion(regions, market?.region)
        }
        // Payback promotions are only shown while no payback account is present
        val byPayback = byRegion.filter {
            if (it.targetAudience == "internal_payback_promotion") {
                owner.paybackSource.linkedAccount().first() == null
            } else {
                true
            }
        }
        return redeemRaffles(byPayback, owner.couponRedeemer)
    }

    fun matchesRegion(regions: List<String>, marketRegion: String?): Boolean {
        if (regions.isEmpty()) {
            return true
        }
        if (marketRegion == null) {
            return false
        }
        // This strips the first underscore and everything after it, so "DE_BY" becomes "DE". A
        // lone trailing underscore, as in "DE_", stays because .+ needs at least one character.
        val regex = Pattern.compile("_.+$")
        val stripped = regex.matcher(marketRegion).replaceAll("")
        return stripped in regions
    }

    suspend fun redeemRaffles(local: List<Banner>, header: RaffleBannerRedeemer): Banner? {
        for (banner in local) {
            if (banner.targetAudience == "internal_raffle_promotion") {
                // A raffle banner without a raffleId is skipped.
                val id = banner.raffleId ?: continue
                // The first raffle that redeems successfully is returned, and later banners are
                // never tried.
                if (header.redeem(id)) {
                    return banner
                }
            } else {
                // Any non-raffle banner reached before a successful raffle is returned at once.
                return banner
            }
        }
        // This returns null when the list is empty or when no raffle banner redeemed.
        return null
    }
}
