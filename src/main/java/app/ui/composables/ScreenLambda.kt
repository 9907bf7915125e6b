/*
 * Holds the arguments of one screen-level composable call so that the call can be replayed later
 * through the `(Composer, Int)` function interface. Each constructor stores its arguments in
 * generic `Any?` slots and records which call they belong to in `kind`. `invoke` reads `kind`,
 * casts each slot back to the parameter type it needs and calls the matching composable with the
 * recorded flags. Several constructors do not fill the slots in parameter order, so the slot a
 * value sits in depends on the kind.
 */
package app.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.ListPicker
import app.common.handleRedirect
import app.content.ImageOverlay
import app.content.PaybackContent
import app.lists.ItemListScreen
import app.loyalty2.MarketSelection
import app.markets.MarketSelectionScreen
import app.offers2.LabeledPanel
import app.prize.Raffle
import app.raffle.signin.RaffleSignInViewModel
import app.raffle.ui.raffleScreen
import app.raffle.ui2.RaffleScreen
import app.raffle4.RaffleViewModel
import app.reveal.SelectionState2
import app.shoppinglist.ShoppingList
import app.viewmodel2.ScreenViewModel
import hi.b_2
import t0.k1_2
import w0.R0_2

/**
 * Restart lambda shared by several composables. [kind] selects which composable is
 * invoked again with the captured arguments; any unknown kind falls back to [RaffleScreen].
 */
class ScreenLambda : (Composer, Int) -> Unit {
    /**
     * Kinds 0, 1, 2, 5 and 7 are fixed by dedicated constructors. Kinds 3, 4, 6 and the fallback
     * branch can only be reached through the two constructors that take `kind` as a parameter.
     */
    @JvmField val kind: Int
    /**
     * The meaning of each slot varies by kind. For example, kind 1 keeps onNavigateToParticipants
     * in firstArg, while kind 2 keeps the market there.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val modifier: Modifier
    /**
     * Depending on the kind, this holds a view model, a UI state, a two-argument callback, a
     * second Modifier, a String or a list.
     */
    @JvmField val extraArg: Any?
    @JvmField val changedFlags: Int

    /**
     * Kind 0 puts onNavigateToSlotMachine in fourthArg and onNavigateToExit in thirdArg, which is
     * the same layout that branch 0 of invoke reads back.
     */
    constructor(
        raffle: Raffle,
        onNavigateToSignIn: () -> Unit,
        onNavigateToSlotMachine: Function1<*, *>,
        onNavigateToExit: () -> Unit,
        modifier: Modifier,
        state: RaffleUiState,
        changedFlags: Int,
    ) {
        kind = 0
        firstArg = raffle
        secondArg = onNavigateToSignIn
        fourthArg = onNavigateToSlotMachine
        thirdArg = onNavigateToExit
        this.modifier = modifier
        extraArg = state
        this.changedFlags = changedFlags
    }

    /**
     * The callback slots keep only erased or star-projected function types, so turning them back
     * into concrete lambda types is an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the captured flags before updateChangedFlags runs. For example,
        // captured flags of 6 become 7.
        val newChanged = updateChangedFlags(changedFlags or 0x00000001)
        // If a slot holds a value of the wrong type for its kind, the cast fails with
        // ClassCastException when invoke runs, not when the object is built.
        when (kind) {
            0 -> raffleScreen(
                raffle = firstArg as Raffle,
                onNavigateToSignIn = secondArg as () -> Unit,
                onNavigateToSlotMachine = fourthArg as (Any?) -> Unit,
                onNavigateToExit = thirdArg as () -> Unit,
                modifier,
                extraArg as RaffleUiState,
                composer, newChanged
            )
            // firstArg and fourthArg carry no-argument callbacks in this branch, not data values.
            1 -> ItemListScreen(
                onListCreated = secondArg as () -> Unit,
                onNavigateToMyLists = thirdArg as () -> Unit,
                onNavigateToParticipants = firstArg as () -> Unit,
                onNavigateToInvite = fourthArg as () -> Unit,
                modifier,
                extraArg as ScreenViewModel,
                composer, newChanged
            )
            // This is the only branch that reads extraArg as a two-argument callback. It is also
            // the only one that passes no trailing extra value after modifier.
            2 -> MarketSelectionScreen(
                market = firstArg as MarketSelection,
                onBrochureClick = fourthArg as (Any?) -> Unit,
                onMarketSearchClick = secondArg as () -> Unit,
                onMarketDetailClick = thirdArg as (Any?) -> Unit,
                onNavigateToMarketClick = extraArg as (Any?, Any?) -> Unit,
                modifier,
                composer, newChanged
            )
            // secondArg is the only callback used here. The other slots carry padding, an event
            // holder and a selection state.
            3 -> PaybackContent(
                navContentPadding = firstArg as PaddingValues,
                scrollToTopEvent = thirdArg as R0_2,
                revealCanvasState = fourthArg as SelectionState2,
                onNavigateToPaybackLogin = secondArg as () -> Unit,
                modifier,
                extraArg as RaffleViewModel,
                composer, newChanged
            )
            // Two Modifiers are passed: the `modifier` field first, then extraArg cast to
            // Modifier.
            4 -> LabeledPanel(
                title = firstArg as String,
                subtitle = thirdArg as String,
                imageUrl = fourthArg as String,
                onClick = secondArg as () -> Unit,
                modifier,
                extraArg as Modifier,
                composer, newChanged
            )
            // extraArg carries the full collection of lists and thirdArg carries the one currently
            // chosen.
            5 -> ListPicker(
                sheetState = firstArg as k1_2,
                currentList = thirdArg as ShoppingList,
                lists = extraArg as b_2<ShoppingList>,
                onListSelected = fourthArg as (Any?) -> Unit,
                onCloseClick = secondArg as () -> Unit,
                modifier,
                composer, newChanged
            )
            // Two Strings come from the slots: firstArg as imageUrl and extraArg as the last
            // positional argument.
            6 -> ImageOverlay(
                imageUrl = firstArg as String,
                onCloseClick = secondArg as () -> Unit,
                sharedTransitionScope = thirdArg as SharedTransitionScope,
                animatedVisibilityScope = fourthArg as AnimatedVisibilityScope,
                modifier,
                extraArg as String,
                composer, newChanged
            )
            // thirdArg and extraArg are both Strings and are passed positionally between
            // callbackUrls and onReceivedLoginCode. Swapping them at construction would go
            // unnoticed by the casts.
            7 -> handleRedirect(
                url = firstArg as String,
                callbackUrls = secondArg as b_2<String>,
                thirdArg as String,
                extraArg as String,
                onReceivedLoginCode = fourthArg as (Any?) -> Unit,
                modifier,
                composer, newChanged
            )
            else -> RaffleScreen(
                raffle = firstArg as Raffle,
                onNavigateBack = secondArg as () -> Unit,
                onNavigateToExit = thirdArg as () -> Unit,
                onNavigateToSlotMachine = fourthArg as (Any?) -> Unit,
                modifier,
                extraArg as RaffleSignInViewModel,
                composer, newChanged
            )
        }
    }

    /**
     * Builds kind 1. Its layout must match branch 1: the invite callback goes in fourthArg and the
     * view model in extraArg.
     */
    constructor(
        onListCreated: () -> Unit,
        onNavigateToMyLists: () -> Unit,
        onNavigateToParticipants: () -> Unit,
        onNavigateToInvite: () -> Unit,
        modifier: Modifier,
        viewModel: ScreenViewModel,
        changedFlags: Int,
    ) {
        kind = 1
        secondArg = onListCreated
        thirdArg = onNavigateToMyLists
        firstArg = onNavigateToParticipants
        fourthArg = onNavigateToInvite
        this.modifier = modifier
        extraArg = viewModel
        this.changedFlags = changedFlags
    }

    /**
     * The click callbacks are accepted as star-projected function types. Branch 2 casts them to
     * `(Any?) -> Unit` and `(Any?, Any?) -> Unit`.
     */
    constructor(
        market: MarketSelection,
        onBrochureClick: Function1<*, *>,
        onMarketSearchClick: () -> Unit,
        onMarketDetailClick: Function1<*, *>,
        onNavigateToMarketClick: Function2<*, *, *>,
        modifier: Modifier,
        changedFlags: Int,
    ) {
        kind = 2
        firstArg = market
        fourthArg = onBrochureClick
        secondArg = onMarketSearchClick
        thirdArg = onMarketDetailClick
        extraArg = onNavigateToMarketClick
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    /**
     * Generic form in which the caller picks the kind. Only secondArg is typed, as a no-argument
     * callback, which suits the branches that read secondArg as `() -> Unit`.
     */
    constructor(
        firstArg: Any?,
        secondArg: () -> Unit,
        thirdArg: Any?,
        fourthArg: Any?,
        modifier: Modifier,
        extraArg: Any?,
        changedFlags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.modifier = modifier
        this.extraArg = extraArg
        this.changedFlags = changedFlags
    }

    /**
     * Holds the same data as the generic constructor above, but takes the callback fourth. The two
     * constructors stay distinct overloads because the typed parameter sits in a different
     * position in each.
     */
    constructor(
        firstArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        secondArg: () -> Unit,
        modifier: Modifier,
        extraArg: Any?,
        changedFlags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.secondArg = secondArg
        this.modifier = modifier
        this.extraArg = extraArg
        this.changedFlags = changedFlags
    }

    /**
     * Builds kind 7. The callback list goes in secondArg, the slot that other kinds use for a
     * no-argument callback.
     */
    constructor(
        url: String,
        callbackUrls: b_2<String>,
        thirdArg: String,
        extraArg: String,
        onReceivedLoginCode: Function1<*, *>,
        modifier: Modifier,
        changedFlags: Int,
    ) {
        kind = 7
        firstArg = url
        secondArg = callbackUrls
        this.thirdArg = thirdArg
        this.extraArg = extraArg
        fourthArg = onReceivedLoginCode
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    /**
     * Builds kind 5. The current list goes in thirdArg, the full list in extraArg and the close
     * callback in secondArg.
     */
    constructor(
        sheetState: k1_2,
        currentList: ShoppingList,
        lists: b_2<ShoppingList>,
        onListSelected: Function1<*, *>,
        onCloseClick: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
    ) {
        kind = 5
        firstArg = sheetState
        thirdArg = currentList
        extraArg = lists
        fourthArg = onListSelected
        secondArg = onCloseClick
        this.modifier = modifier
        this.changedFlags = changedFlags
    }
}
