/*
 * Holds the offers screen's data, events, login state and click handlers as fixed properties, and
 * calling the object from a composable forwards them to OffersContent. Nothing is remembered or
 * recomputed here, and every property is a val, so changed inputs reach the screen only through a
 * new instance.
 */
package app.offers2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.banner.Banner
import app.event.StateEvent
import app.login.LoginState
import kotlinx.collections.immutable.ImmutableList

/**
 * Holds OffersContent's arguments and invokes OffersContent with them, the same each time the
 * scope recomposes.
 */
class OffersContentCollector(
    val navContentPadding: PaddingValues,
    val offers: ImmutableList<OfferSection>,
    val focusCategoryUuid: StateEvent<String>,
    val banner: Banner?,
    val brochures: Brochures,
    val scrollToTopEvent: StateEvent<Unit>,
    val productRecalls: ImmutableList<*>,
    val authState: LoginState,
    val onLoginClick: () -> Unit,
    val onBannerClick: () -> Unit,
    val onCategorySectionClick: (String) -> Unit,
    val onOfferClick: (OfferItem) -> Unit,
    val onAddToShoppingListClick: (OfferItem) -> Unit,
    val onOfferAlertClick: (OfferItem) -> Unit,
    val onRetryBrochures: () -> Unit,
    val onShowAllBrochuresClick: () -> Unit,
    val onProductRecallButtonClick: () -> Unit,
    val extraSlot: Modifier,
) {
    /**
     * As a Composable operator invoke, an instance is called like a function, for example
     * collector(), and only from inside another composable.
     */
    @Composable
    operator fun invoke() {
        // Parameter order must match OffersContent exactly, because the arguments are passed
        // positionally.
        OffersContent(
            navContentPadding,
            offers,
            focusCategoryUuid,
            banner,
            brochures,
            scrollToTopEvent,
            productRecalls,
            authState,
            onLoginClick,
            onLoginClick,
            onBannerClick,
            onCategorySectionClick,
            onOfferClick,
            onAddToShoppingListClick,
            onOfferAlertClick,
            onRetryBrochures,
            onShowAllBrochuresClick,
            onProductRecallButtonClick,
            extraSlot,
        )
    }
}
