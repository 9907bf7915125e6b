package app.offers2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.auth3.AuthState
import app.banner.Banner
import app.event.StateEvent
import kotlinx.collections.immutable.ImmutableList

/**
 * Restart lambda that re-invokes OffersContent with the same arguments when Compose recomposes
 * this scope.
 */
class OffersContentCollector(
    val navContentPadding: PaddingValues,
    val offers: ImmutableList<OfferGridItem>,
    val focusCategoryUuid: StateEvent,
    val banner: Banner?,
    val brochures: Brochures,
    val scrollToTopEvent: StateEvent,
    val productRecalls: ImmutableList<*>,
    val authState: AuthState,
    val onLoginClick: () -> Unit,
    val onBannerClick: () -> Unit,
    val onBannerDismiss: () -> Unit,
    val onCategorySectionClick: (OfferGridItem.Section) -> Unit,
    val onOfferClick: (Offer) -> Unit,
    val onOfferQuantityIncreaseClick: (Offer) -> Unit,
    val onOfferQuantityDecreaseClick: (Offer) -> Unit,
    val onBrochurePreviewCurrentWeekClick: () -> Unit,
    val onBrochurePreviewNextWeekClick: () -> Unit,
    val onProductRecallButtonClick: () -> Unit,
    val extraSlot: Modifier,
    val flagsA: Int,
    val flagsB: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p0: Composer?,
        p1: Int,
    ) {
        // Parameter order must match OffersContent exactly, because extraSlot and both flag ints
        // are passed positionally.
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
            onBannerClick,
            onBannerDismiss,
            onCategorySectionClick,
            onOfferClick,
            onOfferQuantityIncreaseClick,
            onOfferQuantityDecreaseClick,
            onBrochurePreviewCurrentWeekClick,
            onBrochurePreviewNextWeekClick,
            onProductRecallButtonClick,
            extraSlot,
            p0,
            updateChangedFlags(flagsA or 1),
            updateChangedFlags(flagsB),
        )
    }
}
