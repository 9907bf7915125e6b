/*
 * Models and draws the parts of the offers screen: the states of the brochure header, the sections
 * of the offers grid with their offer tiles, the promotion banner and the raffle sheet. It also
 * turns a NavigationEvent into a host callback or a browser launch. The composables keep no state
 * of their own; every tap goes up through callbacks, by offer or by uuid, and the host decides
 * what changes. A CategorySection is drawn in two calls, CategoryHeader and then CategoryOffers,
 * and OfferTile is the tile shared by the category rows and the grid lines.
 */
package app.offers2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.login.LoginState
import app.overlay.OverlayState
import app.theme.AppColors
import coil.compose.AsyncImage
import de.tellanex.app.R

/** Header of the brochure row: still loading, or the brochures of this (and next) week. */
sealed interface Brochures

/**
 * The header state while the brochures are being read; Loading is its only case here.
 */
sealed interface DialogType : Brochures {
    data object Loading : DialogType
}

/**
 * Groups the header states that carry no brochures: none offered, or reading them failed.
 */
sealed interface ActionHandler : Brochures

/** No brochure is offered in the market's region. */
data object NoBrochure : ActionHandler

/** The brochures could not be read; the row offers to try again. */
data object BrochuresError : ActionHandler

/** Next week's brochure becomes visible in [days] days (0: today). */
data class HeaderState(val days: Int)

/** What the offers screen asks its host to open. */
sealed interface NavigationEvent

/** One row block of the offers grid. */
sealed interface OfferSection

/** A category header with its offers in a row below it. */
data class CategorySection(
    val uuid: String,
    val title: String,
    val subtitle: String?,
    val caption: String?,
    val imageUrl: String,
    val offers: List<OfferItem>,
) : OfferSection

/** Offers laid out two per grid line. */
data class OfferGroupSection(val items: List<OfferItem>) : OfferSection

/** One offer tile. */
data class OfferItem(
    val uuid: String,
    val title: String,
    val subtitle: String?,
    val price: String?,
    val imageUrl: String?,
    val categoryUuid: String,
)

/** Runs a navigation event: internal links and brochure/market targets go to the host, external links to a browser. */
internal fun NavigationEvent.handle(
    context: Context,
    onNavigateToInternalDeepLink: (String) -> Unit,
    onNavigateToBrochure: (String, String) -> Unit,
    onNavigateToMarketSearchForBrochure: (String) -> Unit,
) {
    /**
     * The when is exhaustive over the sealed NavigationEvent, so a new event type will not compile
     * until it gets a branch here. A null brochureId is passed on as an empty string so the
     * callbacks can take a non-null String.
     */
    when (this) {
        is LinkInternal -> onNavigateToInternalDeepLink(uri.toString())
        is LinkExternal -> context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        is Brochure -> onNavigateToBrochure(region, brochureId.orEmpty())
        is MarketSelection -> onNavigateToMarketSearchForBrochure(brochureId.orEmpty())
    }
}

/** The screen draws edge to edge; its top bar only keeps the status bar clear. */
@Composable
fun OffersTopBar() {
    // The height equals the status bar inset, so the content below starts just under the status
    // bar; with no such inset the spacer has zero height.
    Spacer(Modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars))
}

/** The brochure row: next week's countdown when known, and the way to all brochures of the region. */
@Composable
internal fun BrochureRow(brochures: HasBrochures, onShowAllClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a countdown, the day count both picks the plural form and fills its placeholder;
        // for example, days = 3 gives the "3 days" form. Without a countdown the plain brochure
        // title is shown. weight(1f) lets the text take the free width and pushes the button to
        // the end.
        Text(
            brochures.nextWeekAvailability?.let { pluralStringResource(R.plurals.brochure_next_in_days, it.days, it.days) }
                ?: stringResource(R.string.brochure_title),
            Modifier.weight(1f),
            color = AppColors.textSecondary,
        )
        // Always shown, whatever the countdown state.
        TextButton(onClick = onShowAllClick) { Text(stringResource(R.string.offers_show_all_brochures)) }
    }
}

/**
 * A fixed title read from resources.
 */
@Composable
fun ShoppingListSavedTitle() {
    Text(stringResource(R.string.offers_saved_title))
}

@Composable
fun ProductRecallHint(count: Int, onClick: () -> Unit) {
    // The count is put into a plain string resource, so the wording does not change between one
    // and many.
    TextButton(onClick = onClick) { Text(stringResource(R.string.offers_recalls, count)) }
}

@Composable
fun CategoryHeader(section: CategorySection, onClick: (String) -> Unit) {
    // The whole column, padding included, is the tap target, and the tap reports only the
    // section's uuid.
    Column(Modifier.fillMaxWidth().clickable { onClick(section.uuid) }.padding(vertical = 8.dp)) {
        Text(section.title, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        // A null subtitle adds no line, so the header gets shorter instead of leaving an empty
        // gap.
        section.subtitle?.let { Text(it, color = AppColors.textSecondary) }
    }
}

@Composable
fun CategoryOffers(
    section: CategorySection,
    loginState: LoginState,
    onOfferClick: (OfferItem) -> Unit,
    onAddToShoppingListClick: (OfferItem) -> Unit,
    onOfferAlertClick: (OfferItem) -> Unit,
    onLoginRequired: () -> Unit,
    overlayState: OverlayState,
) {
    // Scrolls sideways, with 8dp between the tiles.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keys keep each tile's state tied to its offer when the list changes; two offers with the
        // same uuid in one section would make the lazy row throw.
        items(section.offers, key = { it.uuid }) { offer ->
            OfferTile(offer, loginState, onOfferClick, onAddToShoppingListClick, onOfferAlertClick, onLoginRequired, Modifier.width(160.dp))
        }
    }
}

/** An offer with image, title and price; tapping opens it, the button puts it on the shopping list. */
@Composable
fun OfferTile(
    offer: OfferItem,
    loginState: LoginState,
    onOfferClick: (OfferItem) -> Unit,
    onAddToShoppingListClick: (OfferItem) -> Unit,
    onOfferAlertClick: (OfferItem) -> Unit,
    onLoginRequired: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tile is clickable as a whole; the add button inside handles its own taps, so pressing it
    // does not also open the offer.
    Column(modifier.clickable { onOfferClick(offer) }) {
        // aspectRatio(1f) reserves a square for the image even before it loads, or when imageUrl
        // is null, so tiles in a row line up.
        AsyncImage(model = offer.imageUrl, contentDescription = offer.title, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
        Text(offer.title, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
        offer.subtitle?.let { Text(it, color = AppColors.textSecondary) }
        // The price uses a fixed colour instead of a theme colour, and a null price adds no line.
        offer.price?.let { Text(it, color = Color(0xFFCD1414), fontWeight = FontWeight.Bold) }
        // Reports the offer to the caller, which decides where the offer goes.
        TextButton(onClick = { onAddToShoppingListClick(offer) }) { Text(stringResource(R.string.offer_add_to_list)) }
    }
}

/** The promotion banner above the offers: title and subtitle in their own colours, over its image. */
@Composable
fun PromotionBanner(
    title: String,
    subtitle: String,
    imageUrl: String,
    backgroundImageUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    titleColor: Color,
    subtitleColor: Color,
    onLoginClick: () -> Unit,
) {
    // The banner is one tap target; the title and subtitle colours come from the caller, not from
    // the theme.
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.fillMaxWidth())
        Text(title, color = titleColor, fontWeight = FontWeight.Bold)
        Text(subtitle, color = subtitleColor)
    }
}

/** The raffle sheet over the offers; dismissing it tells the view model. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RaffleSheet(sheetState: SheetState, onDismiss: () -> Unit, modifier: Modifier, raffleRepository: Any?) {
    // onDismissRequest fires when the user swipes the sheet away or taps outside it; the sheet
    // stays on screen until the caller stops composing it.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, modifier = modifier) {
        Text(stringResource(R.string.offers_raffle), Modifier.padding(16.dp))
    }
}
