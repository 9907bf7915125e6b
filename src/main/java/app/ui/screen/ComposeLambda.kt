/*
 * Stores the arguments of one composable call so that call can be run again later. A case number
 * and five argument slots are fixed at construction, and invoke casts each slot back to the type
 * its case expects and passes the slots in that case's own order. The public constructors differ
 * only in how they route their parameters into the slots. Building an instance with a case whose
 * slot types don't match makes invoke throw ClassCastException. Only the stored flags reach the
 * called composable; the changed value given to invoke is not used.
 */
package app.ui.screen

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.ViewModel
import app.alert.AlertDialogs
import app.alert.style.AlertStyle
import app.category.CategoryScreens
import app.category.CategoryViewModel
import app.compose.ComposeHelpers
import app.header.HeaderComposables
import app.lists.create.ListScreens
import app.lists.viewmodel.CreateListViewModel
import app.loyalty.EmployeeCardState
import app.loyalty.LoyaltyCards
import app.auth4.LoyaltyState
import app.loyalty.RaffleState
import app.market.detail.MarketDetailViewModel
import app.market.detail.MarketScreens
import app.market.search.MarketSearchViewModel
import app.prize.PrizeViewModel
import app.raffle.model.Prize
import app.prize.Raffle
import app.raffle.ui.RaffleComposables
import app.scan.ScanSheets
import app.scan.result.ScanResult
import app.search.SearchComposables
import app.search.suggestions.SearchSuggestions
import kotlinx.collections.immutable.ImmutableList

// Restart lambda of several composables; caseIndex selects which one is called again.
class ComposeLambda private constructor(
    private val caseIndex: Int,
    private val action: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val flags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Puts modifier in the third slot and viewModel in the fourth, and types first as a function,
     * so it suits cases such as 2 and 3, whose first and second slots both hold lambdas.
     */
    constructor(
        action: () -> Unit,
        first: Function<*>,
        second: () -> Unit,
        modifier: Modifier,
        viewModel: ViewModel,
        flags: Int,
        caseIndex: Int
    ) : this(caseIndex, action, first, second, modifier, viewModel, flags)

    /**
     * The parameter types of the lambdas and the element type of the list are not checked at
     * runtime, so a mismatch there shows up only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags and runs the result through updateChangedFlags,
        // so each rerun passes the same value.
        val updatedFlags = updateChangedFlags(flags or 1)

        // Every branch except case 8 takes its Modifier from the third slot.
        when (caseIndex) {
            0 -> {
                // Case 0 is the only branch that passes action as its last argument, after the
                // style held in fourth.
                AlertDialogs.MessageAlert(
                    first as String,
                    second as String,
                    third as Modifier,
                    fourth as AlertStyle,
                    action as () -> Unit,
                    composer, updatedFlags
                )
            }
            1 -> {
                // Case 1 keeps a Raffle and a Prize in first and second, so the constructor that
                // types first as a function can't build it.
                RaffleComposables.PrizeWonContent(
                    first as Raffle,
                    second as Prize,
                    action as () -> Unit,
                    third as Modifier,
                    fourth as PrizeViewModel,
                    composer, updatedFlags
                )
            }
            2 -> {
                MarketScreens.MarketDetailScreen(
                    action as () -> Unit,
                    first as (Any?, Any?) -> Unit,
                    second as () -> Unit,
                    third as Modifier,
                    fourth as MarketDetailViewModel,
                    composer, updatedFlags
                )
            }
            3 -> {
                ListScreens.CreateListScreen(
                    action as () -> Unit,
                    first as () -> Unit,
                    second as () -> Unit,
                    third as Modifier,
                    fourth as CreateListViewModel,
                    composer, updatedFlags
                )
            }
            4 -> {
                // The order here is second, third, then first, so the query String in first
                // reaches the screen after the Modifier.
                SearchComposables.MarketSearchScreen(
                    action as () -> Unit,
                    second as (Any?, Any?) -> Unit,
                    third as Modifier,
                    first as String,
                    fourth as MarketSearchViewModel,
                    composer, updatedFlags
                )
            }
            5 -> {
                // In cases 5, 6, 7, 9, 11, 12 and the else branch, the value in fourth is passed
                // ahead of the Modifier in third.
                RaffleComposables.ParticipantsContent(
                    first as ImmutableList<*>,
                    second as (Any?, Any?) -> Unit,
                    action as () -> Unit,
                    fourth as (Any?) -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
            6 -> {
                ScanSheets.ScanResultSheet(
                    first as SheetState,
                    second as ScanResult,
                    fourth as (Any?) -> Unit,
                    action as () -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
            7 -> {
                SearchComposables.SearchInputField(
                    first as String,
                    second as (Any?) -> Unit,
                    action as () -> Unit,
                    fourth as () -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
            8 -> {
                // Case 8 passes no Modifier, and third holds a one-argument callback. Only the
                // constructor with an untyped third parameter can build it.
                SearchComposables.SearchSuggestionsContent(
                    first as SearchSuggestions,
                    second as (Any?) -> Unit,
                    action as () -> Unit,
                    third as (Any?) -> Unit,
                    fourth as () -> Unit,
                    composer, updatedFlags
                )
            }
            9 -> {
                // Here action takes one argument, which the constructor that types action as
                // Function<*> allows.
                LoyaltyCards.LoyaltyCardsSection(
                    first as LoyaltyState,
                    second as RaffleState,
                    fourth as EmployeeCardState,
                    action as (Any?) -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
            10 -> {
                CategoryScreens.CategorySheet(
                    first as String,
                    action as () -> Unit,
                    second as (Any?) -> Unit,
                    third as Modifier,
                    fourth as CategoryViewModel,
                    composer, updatedFlags
                )
            }
            11 -> {
                RaffleComposables.ProductRecallsSheet(
                    first as SheetState,
                    second as ImmutableList<*>,
                    fourth as (Any?) -> Unit,
                    action as () -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
            12 -> {
                // All three content slots are cast to ComposableLambda, so a plain lambda in any
                // of them throws here.
                ComposeHelpers.TeaserCard(
                    first as ComposableLambda,
                    second as ComposableLambda,
                    fourth as ComposableLambda,
                    action as () -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
            else -> {
                // Any caseIndex outside 0 to 12, including negative ones, reaches this branch.
                HeaderComposables.IconHeader(
                    first as String,
                    second as String,
                    fourth as Painter,
                    action as () -> Unit,
                    third as Modifier,
                    composer, updatedFlags
                )
            }
        }
    }

    /**
     * Fixes the case at 4, with the query in first and the two-argument callback in second, to
     * match the order that invoke uses.
     */
    constructor(
        action: () -> Unit,
        second: Function2<*, *, *>,
        modifier: Modifier,
        first: String,
        viewModel: MarketSearchViewModel,
        flags: Int
    ) : this(4, action, first, second, modifier, viewModel, flags)

    /**
     * Puts modifier in third and requires functions for second and fourth, as cases 5 and 7 need.
     */
    constructor(
        first: Any?,
        second: Function<*>,
        action: () -> Unit,
        fourth: Function<*>,
        modifier: Modifier,
        flags: Int,
        caseIndex: Int
    ) : this(caseIndex, action, first, second, modifier, fourth, flags)

    /**
     * Copies each argument into the slot of the same name with no type checks, so it can build any
     * case.
     */
    constructor(
        first: Any?,
        second: Any?,
        action: () -> Unit,
        third: Any?,
        fourth: Any?,
        flags: Int,
        caseIndex: Int
    ) : this(caseIndex, action, first, second, third, fourth, flags)

    /**
     * Puts modifier in third and needs action only to be some function, which lets case 9 pass a
     * one-argument callback.
     */
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        action: Function<*>,
        modifier: Modifier,
        flags: Int,
        caseIndex: Int
    ) : this(caseIndex, action, first, second, modifier, fourth, flags)

    /**
     * Fixes the case at 10, storing the String in first and the one-argument callback in second.
     */
    constructor(
        first: String,
        action: () -> Unit,
        second: Function1<*, *>,
        modifier: Modifier,
        viewModel: CategoryViewModel,
        flags: Int
    ) : this(10, action, first, second, modifier, viewModel, flags)

    /**
     * Fixes the case at 0, with style in the fourth slot to match MessageAlert's argument order.
     */
    constructor(
        first: String,
        second: String,
        modifier: Modifier,
        style: AlertStyle,
        action: () -> Unit,
        flags: Int
    ) : this(0, action, first, second, modifier, style, flags)
}
