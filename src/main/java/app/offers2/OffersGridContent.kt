/*
 * Builds the offers grid's content: a full-width header with banner, brochures and recall button,
 * then cells for each entry of the offers list in order. Section entries add a spacer and a
 * tappable title. Item entries show either a login prompt and plain offer cells, or a full-width
 * featured offer followed by the rest in a spanned or grid layout. Every cell shares the same
 * handlers and animated shopping list item state, so the grid keeps no state of its own.
 */
package app.offers2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.auth3.AuthState
import app.auth3.LoggedIn
import app.banner.Banner
import core.ui.animation.ShoppingListItemState
import kotlinx.collections.immutable.ImmutableList

/**
 * As a Function1<LazyGridScope, Unit>, an instance fits wherever a LazyGridScope.() -> Unit
 * content block is expected; columns reaches only the header.
 */
class OffersGridContent(
    val offers: ImmutableList<OfferGridItem>,
    val columns: Int,
    val onProductRecallButtonClick: () -> Unit,
    val banner: Banner?,
    val onBannerDismiss: () -> Unit,
    val onBannerClick: () -> Unit,
    val brochures: Brochures,
    val onBrochurePreviewCurrentWeekClick: () -> Unit,
    val onBrochurePreviewNextWeekClick: () -> Unit,
    val authState: AuthState,
    val onCategorySectionClick: (OfferGridItem.Section) -> Unit,
    val onLoginClick: () -> Unit,
    val onOfferClick: (Offer) -> Unit,
    val onOfferQuantityIncreaseClick: (Offer) -> Unit,
    val onOfferQuantityDecreaseClick: (Offer) -> Unit,
    val animatedShoppingListItemState: ShoppingListItemState,
) : Function1<LazyGridScope, Unit> {
    /**
     * The block only registers cells, which the grid composes lazily as they scroll into view.
     */
    override fun invoke(listScope: LazyGridScope) =
        with(listScope) {
            // maxLineSpan is the column count of the current line, so the header fills the row,
            // for example all 3 cells of a 3-column grid.
            item(
                span = { GridItemSpan(maxLineSpan) },
            ) {
                HeaderSection(
                    columns = columns,
                    onProductRecallButtonClick = onProductRecallButtonClick,
                    banner = banner,
                    onBannerDismiss = onBannerDismiss,
                    onBannerClick = onBannerClick,
                    brochures = brochures,
                    onBrochurePreviewCurrentWeekClick = onBrochurePreviewCurrentWeekClick,
                    onBrochurePreviewNextWeekClick = onBrochurePreviewNextWeekClick,
                )
            }

            // Each entry appends its cells after the previous entry's, so list order is screen
            // order.
            offers.forEach { offer ->
                when (offer) {
                    is OfferGridItem.Section -> {
                        // Spacer and title are separate full-width items, so each section adds two
                        // rows before its offers.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            SectionSpacer()
                        }
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            OfferSection(
                                offer,
                                onClick = onCategorySectionClick,
                            )
                        }
                    }
                    is OfferGridItem.Items ->
                        if (offer.omnibus) {
                            // Signed-out users get a login prompt above the list
                            if (authState !is LoggedIn) {
                                // The prompt is added once per omnibus entry, so two such entries
                                // give a signed-out user two prompts.
                                item(span = { GridItemSpan(maxLineSpan) }) {
                                    LoginPrompt(
                                        authState = authState,
                                        onLoginClick = onLoginClick,
                                    )
                                }
                            }
                            // With no span each offer takes one cell, so 7 offers in 3 columns
                            // fill rows of 3, 3 and 1.
                            items(offer.list) {
                                OfferItem(
                                    it,
                                    authState = authState,
                                    onClick = onOfferClick,
                                    onLoginClick = onLoginClick,
                                    onIncreaseQuantityClick = onOfferQuantityIncreaseClick,
                                    onDecreaseQuantityClick = onOfferQuantityDecreaseClick,
                                    animatedShoppingListItemState = animatedShoppingListItemState,
                                )
                            }
                        } else {
                            // first() throws NoSuchElementException on an empty list, so a
                            // non-omnibus entry needs at least one offer.
                            val headerOffer = offer.list.first()

                            // A single offer gives subList(1, 1), which is empty, so only the
                            // header shows; 5 offers give a header and 4 below it.
                            val minimumRecommendedOffers = offer.list.subList(1, offer.list.size)

                            item(span = { GridItemSpan(maxLineSpan) }) {
                                OffersHeader(
                                    headerOffer,
                                    onClick = onOfferClick,
                                    onIncreaseQuantityClick = onOfferQuantityIncreaseClick,
                                    onDecreaseQuantityClick = onOfferQuantityDecreaseClick,
                                    animatedShoppingListItemState = animatedShoppingListItemState,
                                )
                            }

                            // The layout sets both span and density: Spanned puts each remaining
                            // offer on its own full-width row at Normal density, and Grid packs
                            // them one per cell at Large density.
                            when (offer.layout) {
                                OfferLayout.Spanned ->
                                    items(
                                        minimumRecommendedOffers,
                                        span = { GridItemSpan(maxLineSpan) },
                                    ) {
                                        // Unlike omnibus cells, these get no authState or
                                        // onLoginClick.
                                        OfferItem(
                                            offer = it,
                                            onClick = onOfferClick,
                                            onIncreaseQuantityClick = onOfferQuantityIncreaseClick,
                                            onDecreaseQuantityClick = onOfferQuantityDecreaseClick,
                                            density = OfferDensity.Normal,
                                            animatedShoppingListItemState = animatedShoppingListItemState,
                                        )
                                    }
                                OfferLayout.Grid ->
                                    items(minimumRecommendedOffers) {
                                        OfferItem(
                                            it,
                                            onClick = onOfferClick,
                                            onIncreaseQuantityClick = onOfferQuantityIncreaseClick,
                                            onDecreaseQuantityClick = onOfferQuantityDecreaseClick,
                                            density = OfferDensity.Large,
                                            animatedShoppingListItemState = animatedShoppingListItemState,
                                        )
                                    }
                            }
                        }
                }
            }
        }
}
