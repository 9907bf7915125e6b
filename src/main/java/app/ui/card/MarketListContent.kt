/*
 * Draws one row of a lazy list, choosing among five row kinds by caseIndex: market, participant,
 * suggestion tile, coupon card, or prize card for any other value. The item at the index and the
 * three untyped slots stateHolder, handler and marketsState are cast differently in each case, so
 * the caller must pass the types that case expects or a cast throws ClassCastException. Each click
 * action is built inside remember keyed on its inputs, so the same action object is reused across
 * recompositions until one of those keys changes.
 */
package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.branding.SolidStyle
import app.catalog.CatalogProduct
import app.colors.parseColorOrNull
import app.coupon.ui2.CouponAction
import app.coupon.ui2.CouponCard
import app.coupon.ui2.NoOpAction
import app.coupon.ui2.PrizeAction
import app.format.formatQuantity
import app.grocery.SuggestionClickAction
import app.grocery.SuggestionItem
import app.home.CouponHolder
import app.home.Prize
import app.home.PrizeScreenConfig
import app.participants.Participant
import app.sharing.ParticipantMenuAction
import app.theme.AppColors
import app.theme.AppDimens
import app.ui.category.CategoryTile
import app.ui.market.MarketItem
import app.ui.participants.OwnParticipantRow
import app.ui.participants.ParticipantRow
import kotlinx.coroutines.CoroutineScope

/**
 * Item renderer shared by several lazy lists; [caseIndex] selects which kind of row is drawn.
 */
class MarketListContent(
    val items: List<*>,
    val stateHolder: Any?,
    val handler: Any?,
    val marketsState: Any?,
    val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any caseIndex other than 0 to 3 falls into the prize branch, so an unexpected value
        // makes the item be cast to Prize.
        when (caseIndex) {
            0 -> {
                val market = items[index] as Market
                val viewModel = stateHolder as ListDetailViewModel
                val sheetState = handler as MutableState<*>
                // The view model, market and sheet state are all keys, so the action is rebuilt
                // when any of them changes; the trailing 0 sets this use apart from the
                // participant branch, which passes 1 to the same class.
                val onClick = remember(viewModel, market, sheetState) {
                    ItemClickAction(viewModel, market, sheetState, 0)
                }
                MarketItem(
                    market,
                    Modifier
                        .clickable(onClick = onClick)
                        .padding(start = AppDimens.paddingMedium),
                )
                // Dividers only between markets, not after the last one.
                if (index < (marketsState as MarketsState).markets.lastIndex) {
                    // With three markets lastIndex is 2, so rows 0 and 1 get a divider and row 2
                    // does not; the bound is read from marketsState rather than items, so both
                    // must hold the same list.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = AppDimens.paddingLarge),
                        thickness = 1.dp,
                        color = AppColors.paletteColor7,
                    )
                }
            }
            1 -> {
                val item = items[index] as Participant
                val paddingLarge = AppDimens.paddingLarge
                // Padding is set on start, end and bottom but not on top, so consecutive rows are
                // separated only by the bottom padding.
                val modifier = Modifier.padding(
                    start = paddingLarge,
                    end = paddingLarge,
                    bottom = paddingLarge,
                )
                // Your own row always gets a menu action, while other participants get a click
                // action only when they are not locked.
                if (item.isYourself) {
                    val menuState = handler as MutableState<*>
                    // Only item is a key, so a different menuState for the same participant keeps
                    // the earlier action.
                    val onClick = remember(item) {
                        ParticipantMenuAction(1, item, menuState)
                    }
                    OwnParticipantRow(modifier, onClick, item.name)
                } else {
                    // Locked participants pass a null onClick to ParticipantRow instead of an
                    // action.
                    val onClick = if (item.isLocked) {
                        null
                    } else {
                        // Here stateHolder carries a no-argument callback and marketsState a
                        // MutableState, unlike case 0, where they hold the view model and the
                        // market list.
                        val onSelect = stateHolder as () -> Unit
                        val dialogState = marketsState as MutableState<*>
                        // dialogState is not a key, so a changed dialog state alone does not
                        // rebuild the action.
                        remember(onSelect, item) {
                            ItemClickAction(onSelect, item, dialogState, 1)
                        }
                    }
                    ParticipantRow(modifier, onClick, item.name)
                }
            }
            2 -> {
                val item = items[index] as SuggestionItem
                val entity = item.entity
                // Only catalog products show their added flag and a formatted quantity label; any
                // other entity is drawn as not added and with no label.
                val (isAdded, quantityText) = if (entity is CatalogProduct) {
                    Pair(item.isAdded, formatQuantity(entity.quantity))
                } else {
                    Pair(false, null)
                }
                val name = entity.name
                val imageUrl = entity.imageUrl
                val coroutineScope = stateHolder as CoroutineScope
                val selectedState = handler as MutableState<*>
                val onToggle = marketsState as Function1<*, *>
                // All four inputs are keys, so a change to any of them rebuilds the suggestion
                // action.
                val onClick = remember(coroutineScope, selectedState, onToggle, item) {
                    SuggestionClickAction(coroutineScope, onToggle, item, selectedState)
                }
                CategoryTile(
                    name,
                    isAdded,
                    onClick,
                    label = quantityText,
                    imageUrl = imageUrl,
                )
            }
            3 -> {
                val holder = items[index] as CouponHolder
                val paddingMedium = AppDimens.paddingMedium
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = paddingMedium, top = paddingMedium, end = paddingMedium)
                // first() throws NoSuchElementException when the coupon has no images, so every
                // coupon in this list must carry at least one.
                val imageUrl = holder.coupon.images.first().url
                val coupon = holder.coupon
                val details = coupon.details
                val title = details.title
                val primaryLabel = stringResource(2131755097)
                val secondaryLabel = stringResource(2131755098)
                val onFirst = stateHolder as Function1<*, *>
                // Each slot's one-argument callback is wrapped with the holder and its own index,
                // 0, 1 or 2, and the three actions are handed to CouponCard in that order.
                val firstAction = remember(onFirst, holder) { CouponAction(onFirst, holder, 0) }
                val onSecond = handler as Function1<*, *>
                val secondAction = remember(onSecond, holder) { CouponAction(onSecond, holder, 1) }
                val onThird = marketsState as Function1<*, *>
                val thirdAction = remember(onThird, holder) { CouponAction(onThird, holder, 2) }
                CouponCard(
                    imageUrl,
                    title,
                    details.subtitle,
                    details.description,
                    details.conditions,
                    details.footnote,
                    details.label,
                    holder.remainingDays,
                    coupon.status,
                    firstAction,
                    secondAction,
                    thirdAction,
                    modifier,
                    primaryActionLabel = primaryLabel,
                    secondaryActionLabel = secondaryLabel,
                )
            }
            else -> {
                val item = items[index] as Prize
                val paddingMedium = AppDimens.paddingMedium
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = paddingMedium, top = paddingMedium, end = paddingMedium)
                val details = item.details
                val imageUrl = details.imageUrl
                val label = stringResource(2131755133)
                val subtitle = details.subtitle
                val secondaryLabel = stringResource(2131755132)
                val primaryLabel = stringResource(2131755131)
                // In this case stateHolder holds the branding config, while handler and
                // marketsState hold the redeem and show-details callbacks.
                val config = stateHolder as PrizeScreenConfig
                // Colors that parseColorOrNull cannot read fall back as follows: button colors
                // become Color.Unspecified, the card color becomes AppColors.defaultAccent, and
                // highlightColor stays null.
                val buttonColor = parseColorOrNull(config.branding.colors.button.background)
                    ?: Color.Unspecified
                val branding = config.branding
                val buttonTextColor = parseColorOrNull(branding.colors.button.foreground)
                    ?: Color.Unspecified
                val highlightColor = parseColorOrNull(branding.colors.highlight)
                // The card style is cast to SolidStyle, so a card with any other style type throws
                // ClassCastException here.
                val cardColor = parseColorOrNull((branding.styles.card as SolidStyle).color)
                    ?: AppColors.defaultAccent
                val onRedeem = handler as Function1<*, *>
                val redeemAction = remember(onRedeem, item) { PrizeAction(onRedeem, item, 0) }
                val onShowDetails = marketsState as Function1<*, *>
                val showDetailsAction = remember(onShowDetails, item) { PrizeAction(onShowDetails, item, 1) }
                // Prize cards pass no description, conditions or footnote, and NoOpAction fills
                // the second action slot, so only redeem and show-details come from callbacks.
                CouponCard(
                    imageUrl,
                    details.title,
                    subtitle,
                    null,
                    null,
                    null,
                    label,
                    details.validity,
                    item.status,
                    redeemAction,
                    NoOpAction,
                    showDetailsAction,
                    modifier,
                    buttonColor,
                    buttonTextColor,
                    highlightColor,
                    cardColor,
                    primaryLabel,
                    secondaryLabel,
                )
            }
        }
    }
}
