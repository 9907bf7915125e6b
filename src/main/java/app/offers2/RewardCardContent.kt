/*
 * Builds the reward rows of the offers screen: two lazy-list emitters turn each offer into a card
 * or a tile, and a grid emitter turns reward items into tiles. The two list emitters derive the
 * same four colours from the offer's highlight flag and pass the same fields and callbacks. They
 * differ only in drawing OfferCard or OfferTile. In both, an activate tap calls the caller's
 * handler before the tracker records the tap value. The grid takes its two tile colours from the
 * campaign palette in the given ui state, so every tile gets the same pair.
 */
package app.offers2

import analytics.OfferTracker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import cards.OfferCard
import cards.OfferTile
import rewards.RewardDefaults
import rewards.RewardItem
import rewards.RewardsUiState
import shared.RewardTile
import app.theme.AppColors
import app.theme.AppDimens
import util.colorOf

/**
 * Callbacks are taken per offer and bound inside each item, so a card's select, activate and
 * product actions reach the caller together with the offer they belong to.
 */
internal fun LazyListScope.RewardCardContent(
    gridRewards: List<Offer>,
    authState: (Offer) -> Unit,
    onActivateClick: (Offer) -> Unit,
    fetchProduct: (Offer) -> Unit,
    tracker: OfferTracker,
) {
    // Worked choice: a highlighted offer gets paletteColor13 for text, description and extra info
    // and a white reward icon; any other offer gets paletteColor11, paletteColor1, paletteColor1
    // and paletteColor10.
    items(gridRewards) { offer ->
        val textColor = when (offer.isHighlighted) {
            true -> AppColors.paletteColor13
            else -> AppColors.paletteColor11
        }
        val textIconColor = when (offer.isHighlighted) {
            true -> Color.White
            else -> AppColors.paletteColor1
        }
        val descriptionColor = when (offer.isHighlighted) {
            true -> AppColors.paletteColor13
            else -> AppColors.paletteColor1
        }
        val additionalInfoColor = when (offer.isHighlighted) {
            true -> AppColors.paletteColor13
            else -> AppColors.paletteColor10
        }
        // The first colour goes to the card's bg parameter. The value the card reports on
        // activation reaches only the tracker, while onActivateClick receives just the offer.
        OfferCard(
            title = offer.title,
            rewardAmount = offer.reward,
            description = offer.description,
            isPaybackOffer = offer.isPaybackOffer,
            selectAction = { authState(offer) },
            onActivateClick = { value ->
                onActivateClick(offer)
                tracker.track(offer, value)
            },
            fetchProduct = { fetchProduct(offer) },
            bg = textColor,
            rew = textIconColor,
            desc = descriptionColor,
            additionalInfo = additionalInfoColor,
            additionalInfoText = offer.priceSubtitle,
            paybackPrice = offer.price,
            paybackExtraPrice = offer.priceLoyalty,
        )
    }
}

/**
 * Takes the same inputs and applies the same colour rule as RewardCardContent, so any colour
 * change has to be made in both emitters.
 */
internal fun LazyListScope.FeaturedRewardCardContent(
    gridRewards: List<Offer>,
    authState: (Offer) -> Unit,
    onActivateClick: (Offer) -> Unit,
    fetchProduct: (Offer) -> Unit,
    tracker: OfferTracker,
) {
    items(gridRewards) { offer ->
        val textColor = when (offer.isHighlighted) {
            true -> AppColors.paletteColor13
            else -> AppColors.paletteColor11
        }
        val textIconColor = when (offer.isHighlighted) {
            true -> Color.White
            else -> AppColors.paletteColor1
        }
        val descriptionColor = when (offer.isHighlighted) {
            true -> AppColors.paletteColor13
            else -> AppColors.paletteColor1
        }
        val additionalInfoColor = when (offer.isHighlighted) {
            true -> AppColors.paletteColor13
            else -> AppColors.paletteColor10
        }

        // The arguments match OfferCard's one for one, so both layouts show the same offer fields.
        OfferTile(
            title = offer.title,
            rewardAmount = offer.reward,
            description = offer.description,
            isPaybackOffer = offer.isPaybackOffer,
            selectAction = { authState(offer) },
            onActivateClick = { value ->
                onActivateClick(offer)
                tracker.track(offer, value)
            },
            fetchProduct = { fetchProduct(offer) },
            bg = textColor,
            rew = textIconColor,
            desc = descriptionColor,
            additionalInfo = additionalInfoColor,
            additionalInfoText = offer.priceSubtitle,
            paybackPrice = offer.price,
            paybackExtraPrice = offer.priceLoyalty,
        )
    }
}

/**
 * From uiState, only the campaign palette is read here. onRewardAction receives the item together
 * with the two values each tile reports.
 */
internal fun LazyGridScope.RewardGridContent(
    rewards: List<RewardItem>,
    onRewardClick: (RewardItem) -> Unit,
    uiState: RewardsUiState,
    onRefresh: () -> Unit,
    onRewardAction: (RewardItem, Int, Boolean) -> Unit,
) {
    // The card corner radius serves both as the shadow elevation and as the shape's corner radius.
    // The click area covers the whole sized and shadowed tile.
    items(rewards) { item ->
        val modifier = d_2.n(Modifier, RewardDefaults.tileSize)
            .shadow(AppDimens.cardCornerRadius, RoundedCornerShape(AppDimens.cardCornerRadius))
            .clickable { onRewardClick(item) }
        // The palette's primary and secondary strings go through colorOf for every tile. The
        // trailing 0f is the same for all tiles.
        RewardTile(
            item.reward,
            item.status,
            colorOf(uiState.campaign.style.palette.primary),
            colorOf(uiState.campaign.style.palette.secondary),
            onRefresh,
            { first, second -> onRewardAction(item, first, second) },
            modifier,
            0f,
        )
    }
}
