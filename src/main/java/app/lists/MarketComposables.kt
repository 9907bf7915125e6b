/*
 * Provides lazy-list and grid cells for markets, offers and shopping list entries, plus a host
 * that draws one navigation back stack entry. Each cell takes the whole list and an index, and
 * reads its element with a lookup that throws when the index is out of range. It decides the
 * selected look by comparing ids with the passed selection, and binds click callbacks to that
 * element. NavEntryContent chooses the entry to draw based on whether a predictive back gesture is
 * running.
 */
package app.lists

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.LocalOwnersProvider
import catalog.MarketItem
import components.MarketChip
import entries.ShoppingListRow
import offers.Offer
import offers.OfferCard
import shopping.ShoppingListEntry
import app.theme.AppColors
import app.theme.AppDimens

@Composable
fun LazyItemScope.MarketChipItem(
    markets: List<MarketItem>,
    index: Int,
    state: MarketListState,
    onMarketClick: (MarketItem) -> Unit,
) {
    val market = markets[index]
    // A chip counts as selected when its uuid equals the uuid held in state.selection.
    val isSelected = market.uuid == state.selection.uuid
    // The locations icon appears only for two or more locations; a market with exactly one
    // location gets no icon.
    val hasLocations = market.locations.size > 1
    val color = if (isSelected) AppColors.selectedContent else AppColors.content
    val modifier = Modifier.padding(vertical = AppDimens.itemSpacing)
    val icon = if (hasLocations) painterResource(2131165541) else null
    // Unselected chips pass null as the weight, so only selected ones are forced to bold.
    val fontWeight = if (isSelected) FontWeight.Bold else null
    MarketChip(market.title, { onMarketClick(market) }, modifier, icon, color, fontWeight, color)
}

@Composable
fun AnimatedContentScope.NavEntryContent(
    entry: NavBackStackEntry,
    saveableStateHolder: SaveableStateHolder,
    inPredictiveBack: State<Boolean>,
    visibleEntries: State<List<NavBackStackEntry>>,
) {
    // Outside of a predictive back gesture, show the latest visible entry matching this one.
    val currentEntry = if (!inPredictiveBack.value) {
        // Matches by equality and takes the last visible match. When the entry is no longer
        // visible, this is null and nothing is drawn.
        visibleEntries.value.lastOrNull { entry == it }
    } else {
        // During the gesture, the given entry is drawn even if it has already left the visible
        // entries.
        entry
    }
    // LocalOwnersProvider gives the content this entry's lifecycle, view model store and saved
    // state, with state kept per entry by saveableStateHolder.
    currentEntry?.LocalOwnersProvider(saveableStateHolder) {
        (currentEntry.destination as ComposeNavigator.Destination).content(this, currentEntry)
    }
}

@Composable
fun LazyGridItemScope.OfferGridItem(
    offers: List<Offer>,
    index: Int,
    selectedOfferId: String?,
    onOfferClick: (Offer) -> Unit,
) {
    val offer = offers[index]
    val isSelected = offer.id == selectedOfferId
    // The selected offer gets a 2 dp border whose corner radius equals the card spacing.
    val border = if (isSelected) {
        Modifier.border(2.dp, AppColors.selectedBorder, RoundedCornerShape(AppDimens.cardSpacing))
    } else {
        Modifier
    }
    // Padding comes before aspectRatio and the border, so the bottom gap lies outside the bordered
    // card.
    val modifier = Modifier
        .padding(bottom = AppDimens.cardSpacing)
        .aspectRatio(0.8333333f)
        .then(border)
    // The selected card is drawn flat, and the border marks it instead of the shadow.
    val elevation = if (isSelected) 0.dp else 2.dp
    OfferCard(offer.image, offer.title, offer.subtitle, { onOfferClick(offer) }, modifier, elevation)
}

@Composable
fun LazyItemScope.ShoppingListItem(
    entries: List<ShoppingListEntry>,
    index: Int,
    onItemAction: (ShoppingListEntry) -> Unit,
    onItemClick: (ShoppingListEntry) -> Unit,
) {
    val entry = entries[index]
    val spacing = AppDimens.itemSpacing
    // Only the bottom edge is padded, so adjacent rows are one spacing apart rather than two.
    val modifier = Modifier.padding(start = spacing, end = spacing, bottom = spacing)
    // onItemAction is passed through unchanged, while the click callback is bound to this entry.
    ShoppingListRow(entry, onItemAction, { onItemClick(entry) }, modifier)
}

@Composable
fun LazyItemScope.MarketRowItem(
    markets: List<MarketItem>,
    index: Int,
    selectedMarket: MarketItem,
    onMarketClick: (MarketItem) -> Unit,
) {
    val market = markets[index]
    // The remember keys recompute selection only when the market or the selected market changes.
    // Selection is compared by uuid, as in MarketChipItem.
    val isSelected = remember(market, selectedMarket) { market.uuid == selectedMarket.uuid }
    val hasLocations = remember(market) { market.locations.size > 1 }
    // The icon tint and the title share this color, so both switch together on selection.
    val color = remember(isSelected) { if (isSelected) AppColors.selectedContent else AppColors.content }
    val spacing = AppDimens.itemSpacing
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                onClick = { onMarketClick(market) },
            )
            .padding(vertical = spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights split the row 1:2, so the icon box takes one third of the width and the
        // title two thirds. The box keeps its width without an icon, so titles stay aligned.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            if (hasLocations) {
                Image(
                    painter = painterResource(2131165512),
                    contentDescription = null,
                    modifier = Modifier.padding(end = spacing),
                    colorFilter = ColorFilter.tint(color),
                )
            }
        }
        Text(
            text = market.title,
            modifier = Modifier.weight(2f),
            color = color,
            fontWeight = if (!isSelected) FontWeight.Normal else null,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
