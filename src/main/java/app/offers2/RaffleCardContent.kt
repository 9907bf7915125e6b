/*
 * Emits one raffle card per offer into a lazy list, binding that offer into each card callback; a
 * participate click first calls onParticipateClick and then records the click value with the
 * tracker.
 */
package app.offers2

import analytics.OfferTracker
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import cards.RaffleOfferCard
import raffle.RaffleAnimationState

/**
 * Every card shares the same cycleTextAnimation instance, and openGameView is passed unchanged, so
 * play is the only card action that does not receive the offer.
 */
internal fun LazyListScope.RaffleCardContent(
    gridRewards: List<Offer>,
    authState: (Offer) -> Unit,
    onExpandClick: (Offer) -> Unit,
    onParticipateClick: (Offer) -> Unit,
    openGameView: () -> Unit,
    cycleTextAnimation: RaffleAnimationState,
    tracker: OfferTracker,
) {
    items(gridRewards) { offer ->
        RaffleOfferCard(
            cycleTextAnimation,
            offer.title,
            paybackPrice = offer.price,
            rew = offer.reward,
            imageUrl = offer.imageUrl,
            paybackPriceExtraPercentage = offer.priceLoyaltyPercentage,
            description = offer.description,
            isPaybackOffer = offer.isPaybackOffer,
            select = { onExpandClick(offer) },
            play = openGameView,
            click = { value ->
                onParticipateClick(offer)
                tracker.track(offer, value)
            },
            activate = { authState(offer) },
            cad = null,
            priceLabel = offer.priceSubtitle,
            paybackPriceExtra = offer.priceLoyalty,
        )
    }
}
