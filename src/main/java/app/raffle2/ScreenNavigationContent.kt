/*
 * Packs the arguments for MainScreen, MenuScreen or OffersScreen into one Compose-callable object
 * and renders the chosen screen when called with a Composer. Each public constructor fixes kind to
 * 0, 1 or 2 and stores its parameters in the shared slots first to eighth, callback, content and
 * viewModel. invoke then reads the same slots back with casts for that kind. Because the primary
 * constructor is private, kind can only take those three values. The slot order in each
 * constructor must stay in step with the casts in invoke, or a ClassCastException follows.
 */
package app.raffle2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.core.TaggedDelegate
import app.event.StateEvent
import app.loyalty.LoyaltyViewModel
import app.menu.MenuScreen
import app.offers2.OffersScreen
import app.offers2.RaffleViewModel
import app.reveal.SelectionState2
import app.shared.SharedViewModel

/**
 * Content for one of three screens; [kind] selects the screen and how the
 * captured values ([first] to [eighth]) are read.
 */
class ScreenNavigationContent private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val callback: (Any?) -> Unit,
    val content: Modifier,
    val viewModel: ViewModel,
    val changedFlags: Int,
    val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    /**
     * Kind 0 is MainScreen. The navigation and state arguments fill first to seventh,
     * revealCanvasState goes to eighth and onNavigateToInternalDeepLink to callback. The
     * MainViewModel is held as the base ViewModel until invoke casts it back.
     */
    constructor(
        parentNavController: TaggedDelegate,
        deepLink: w0.R0_2,
        offerFocusCategoryUuid: w0.R0_2,
        shoppingListInviteId: w0.R0_2,
        benefitsIsPaybackLoginSource: w0.R0_2,
        benefitIsPaybackVoucherSource: w0.R0_2,
        benefitsShowOnboarding: w0.R0_2,
        revealCanvasState: SelectionState2,
        onNavigateToInternalDeepLink: (Any?) -> Unit,
        content: Modifier,
        viewModel: MainViewModel,
        changedFlags: Int,
        changedFlags1: Int,
    ) : this(
        0,
        parentNavController,
        deepLink,
        offerFocusCategoryUuid,
        shoppingListInviteId,
        benefitsIsPaybackLoginSource,
        benefitIsPaybackVoucherSource,
        benefitsShowOnboarding,
        revealCanvasState,
        onNavigateToInternalDeepLink,
        content,
        viewModel,
        changedFlags,
        changedFlags1,
    )

    /**
     * Kind 1 is MenuScreen. onBrochureClick comes first in the parameter list but is stored in
     * callback, so the remaining click handlers fill third to eighth in their own order, starting
     * with onMarketSearchClick.
     */
    constructor(
        navContentPadding: PaddingValues,
        scrollToTopEvent: w0.R0_2,
        onBrochureClick: (Any?) -> Unit,
        onMarketSearchClick: () -> Unit,
        onMarketDetailClick: (Any?) -> Unit,
        onDeveloperSettingsClick: () -> Unit,
        onSettingsClick: () -> Unit,
        onInformationClick: () -> Unit,
        onAccountClick: () -> Unit,
        content: Modifier,
        loyaltyViewModel: LoyaltyViewModel,
        changedFlags: Int,
        changedFlags1: Int,
    ) : this(
        1,
        navContentPadding,
        scrollToTopEvent,
        onMarketSearchClick,
        onMarketDetailClick,
        onDeveloperSettingsClick,
        onSettingsClick,
        onInformationClick,
        onAccountClick,
        onBrochureClick,
        content,
        loyaltyViewModel,
        changedFlags,
        changedFlags1,
    )

    /**
     * Kind 2 is OffersScreen. onCategorySectionClick goes to callback, raffleViewModel to eighth
     * and sharedViewModel to viewModel, so the two view models sit in separate slots.
     */
    constructor(
        navContentPadding: PaddingValues,
        focusCategoryUuid: StateEvent,
        scrollToTopEvent: StateEvent,
        onCategorySectionClick: (Any?) -> Unit,
        onOfferClick: (Any?) -> Unit,
        onNavigateToInternalDeepLink: (Any?) -> Unit,
        onNavigateToBrochure: (Any?, Any?) -> Unit,
        onNavigateToMarketSearchForBrochure: (Any?) -> Unit,
        content: Modifier,
        raffleViewModel: RaffleViewModel,
        sharedViewModel: SharedViewModel,
        changedFlags: Int,
        changedFlags1: Int,
    ) : this(
        2,
        navContentPadding,
        focusCategoryUuid,
        scrollToTopEvent,
        onOfferClick,
        onNavigateToInternalDeepLink,
        onNavigateToBrochure,
        onNavigateToMarketSearchForBrochure,
        raffleViewModel,
        onCategorySectionClick,
        content,
        sharedViewModel,
        changedFlags,
        changedFlags1,
    )

    /**
     * The suppression covers the casts to function types, which cannot be fully checked because
     * their parameter and return types are erased at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The changed argument is ignored. Each branch passes the captured first flag word with
        // its lowest bit set and the second word as captured, both through updateChangedFlags.
        // Kind 2 reaches the else branch, the only other value the constructors can set.
        when (kind) {
            // Slots are read in the order constructor 0 filled them; for example, fourth holds
            // shoppingListInviteId and eighth holds revealCanvasState.
            0 ->
                MainScreen(
                    parentNavController = first as TaggedDelegate,
                    deepLink = second as w0.R0_2,
                    offerFocusCategoryUuid = third as w0.R0_2,
                    shoppingListInviteId = fourth as w0.R0_2,
                    benefitsIsPaybackLoginSource = fifth as w0.R0_2,
                    benefitIsPaybackVoucherSource = sixth as w0.R0_2,
                    benefitsShowOnboarding = seventh as w0.R0_2,
                    revealCanvasState = eighth as SelectionState2,
                    onNavigateToInternalDeepLink = callback,
                    content = content,
                    viewModel = viewModel as MainViewModel,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 1),
                    changed1 = updateChangedFlags(changedFlags1),
                )
            // Slot reads mirror constructor 1: third is onMarketSearchClick and eighth is
            // onAccountClick, while onBrochureClick comes back out of callback.
            1 ->
                MenuScreen(
                    navContentPadding = first as PaddingValues,
                    scrollToTopEvent = second as w0.R0_2,
                    onBrochureClick = callback,
                    onMarketSearchClick = third as () -> Unit,
                    onMarketDetailClick = fourth as (Any?) -> Unit,
                    onDeveloperSettingsClick = fifth as () -> Unit,
                    onSettingsClick = sixth as () -> Unit,
                    onInformationClick = seventh as () -> Unit,
                    onAccountClick = eighth as () -> Unit,
                    content = content,
                    loyaltyViewModel = viewModel as LoyaltyViewModel,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 1),
                    changed1 = updateChangedFlags(changedFlags1),
                )
            else ->
                OffersScreen(
                    navContentPadding = first as PaddingValues,
                    focusCategoryUuid = second as StateEvent,
                    scrollToTopEvent = third as StateEvent,
                    onCategorySectionClick = callback,
                    onOfferClick = fourth as (Any?) -> Unit,
                    onNavigateToInternalDeepLink = fifth as (Any?) -> Unit,
                    onNavigateToBrochure = sixth as (Any?, Any?) -> Unit,
                    onNavigateToMarketSearchForBrochure = seventh as (Any?) -> Unit,
                    content = content,
                    raffleViewModel = eighth as RaffleViewModel,
                    sharedViewModel = viewModel as SharedViewModel,
                    composer = composer,
                    changed = updateChangedFlags(changedFlags or 1),
                    changed1 = updateChangedFlags(changedFlags1),
                )
        }
    }
}
