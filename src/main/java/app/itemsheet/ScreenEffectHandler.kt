/*
 * Serves as one reusable single-argument callback for several screens: it stores four untyped
 * captured values and a kind, and invoke casts those values to whatever the selected branch needs.
 * The branches handle reveal-overlay dismissals and confirm bottom-sheet value changes. Others
 * fill lazy list, row and grid scopes with item lambdas, bind a MapView to a lifecycle, handle a
 * chosen shopping list and register the raffle navigation routes. Work that must outlive the call
 * is launched as jobs on a captured CoroutineScope. Most branches return Unit; kind 1 returns true
 * and kind 4 returns a MapLifecycleDisposer.
 */
package app.itemsheet

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.benefits.BenefitRevealKey
import app.catalog.CategoryItemContent
import app.categories.CategorySection
import app.core.NavController
import app.event.Event
import app.lazy.IndexContentType
import app.lists.ListItemContent
import app.maps.GridSpanLambda
import app.maps.MapComponentCallbacks
import app.maps.MapLifecycleDisposer
import app.navigation.BenefitCodesDestination
import app.navigation.RaffleRouteContent
import app.navigation.RevealDismissJob
import app.navigation.navigateTo
import app.observers.MapLifecycleObserver
import app.prizelist.HideSheetJob
import app.prizelist.PrizeItemContent
import app.prizes.PrizesState
import app.raffle.RaffleConfirmRoute
import app.raffle.RaffleEntryRoute
import app.raffle.RaffleExitRoute
import app.raffle.RaffleFlowState
import app.raffle.RaffleFormRoute
import app.raffle.RaffleOverviewRoute
import app.raffle.RaffleResultRoute
import app.raffle.RaffleScreenContent
import app.reveal.RevealState
import app.sections.SectionHeaderContent
import app.shoppinglist.ShoppingList
import app.suggestions.Suggestions
import app.suggestions.SuggestionsScreenState
import com.google.android.gms.maps.MapView
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared single-argument callback; [kind] selects the behaviour and how the captured values are used. */
class ScreenEffectHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Takes a CoroutineScope in the second position and stores it as third, moving second into the
     * second slot. Kotlin picks this constructor over the primary one whenever the second argument
     * is statically a CoroutineScope, which matches branches 0, 2, 5 and 7 reading third as a
     * scope.
     */
    constructor(first: Any?, scope: CoroutineScope, second: Any?, fourth: Any?, kind: Int) :
        this(first, second, scope, fourth, kind)

    /**
     * Each branch casts the captures to fixed types, so a handler built with values of other types
     * for its kind fails with ClassCastException on the first call. The meaning of each slot
     * differs per kind; for example, third is a scope for kind 0 but a Lifecycle for kind 4.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Reveal overlay dismissed for a key
            0 -> {
                val pagerState = second as PagerState
                val scope = third as CoroutineScope
                val revealState = fourth as RevealState
                // Only the item key starts the view model job. The current pager page is read
                // here, at dismissal time, and handed to ItemRevealJob, which runs in the view
                // model's scope rather than the captured one.
                if (input == RevealKey.Item) {
                    val page = pagerState.currentPage
                    val viewModel = first as ItemSheetViewModel
                    viewModel.viewModelScope.launch(block = ItemRevealJob(viewModel, page, null))
                }
                // The overlay is hidden for every key, including keys that did not start the view
                // model job. launch returns at once, so Unit is returned before the hide finishes.
                scope.launch(block = HideRevealJob(revealState, null))
                return Unit
            }
            // Sheet value change confirmation
            1 -> {
                val value = input as SheetValue
                val suggestionsScreenState = second as SuggestionsScreenState
                val sheetVisible = third as MutableState<Boolean>
                val optionsDeepLink = fourth as MutableState<Any?>
                val expanded: Boolean
                // Only Expanded counts as open. PartiallyExpanded and Hidden both give expanded =
                // false, which clears the pending deep link and marks the suggestions sheet as
                // closed.
                if (value == SheetValue.Expanded) {
                    expanded = true
                } else {
                    expanded = false
                }
                sheetVisible.value = expanded
                if (!expanded) {
                    optionsDeepLink.value = null
                }
                // The keyboard is hidden on every value change, open or closed; a null controller
                // is simply skipped.
                val keyboardController = first as SoftwareKeyboardController?
                keyboardController?.hide()
                if (!expanded) {
                    suggestionsScreenState.sheetClosed.value = true
                }
                // Returning true accepts every proposed sheet value, so this branch never vetoes a
                // transition.
                return true
            }
            // Reveal overlay dismissed on a benefit code key
            2 -> {
                val navController = first as NavController
                val scope = third as CoroutineScope
                val revealDismissEvents = second as MutableState<Any?>
                val revealState = fourth as RevealState
                // Only these four benefit-code keys navigate to the codes destination; any other
                // key just dismisses the overlay.
                if (input == BenefitRevealKey.BenefitCodePaybackVoucher || input == BenefitRevealKey.BenefitCodeCoupons ||
                    input == BenefitRevealKey.BenefitCodePayback || input == BenefitRevealKey.BenefitCodeRaffle
                ) {
                    navigateTo(navController, BenefitCodesDestination)
                }
                scope.launch(block = RevealDismissJob(revealState, null))
                // A new Event wrapping the key is stored on every dismissal, after the dismiss job
                // has been launched, whether or not navigation happened.
                revealDismissEvents.value = Event(input)
                return Unit
            }
            // Participant rows of a LazyColumn
            3 -> {
                val listScope = input as LazyListScope
                val participants = first as ImmutableList<*>
                val onRemoveUserClick = second as () -> Any?
                val renameUser = third as MutableState<*>
                val removeUser = fourth as MutableState<*>
                val size = participants.size
                val contentType = IndexContentType(9, participants)
                val rowContent = ListItemContent(participants, onRemoveUserClick, renameUser, removeUser, 1)
                // Emits one row per participant with a null key, so rows are identified by
                // position and an empty list adds no rows.
                listScope.items(
                    size,
                    null,
                    contentType,
                    ComposableLambdaImpl(key = -632812321, block = rowContent, tracked = true),
                )
                return Unit
            }
            // Map view lifecycle binding inside a DisposableEffect
            4 -> {
                val mapView = first as MapView
                val previousState = second as MutableState<*>
                val lifecycle = third as Lifecycle
                val context = fourth as Context
                // Each call creates and registers a new observer and new component callbacks. Both
                // go into the returned MapLifecycleDisposer together with the lifecycle and
                // context they were registered on, so the caller must keep that result to reach
                // the same instances later.
                val observer = MapLifecycleObserver(2, previousState, mapView)
                val callbacks = MapComponentCallbacks(mapView)
                lifecycle.addObserver(observer)
                context.registerComponentCallbacks(callbacks)
                return MapLifecycleDisposer(lifecycle, observer, context, callbacks)
            }
            // Suggestion chips of a LazyRow
            5 -> {
                val listScope = input as LazyListScope
                val suggestions = first as Suggestions
                val coroutineScope = third as CoroutineScope
                val searchQuery = second as MutableState<*>
                val onSuggestionClick = fourth as (Any?) -> Any?
                val items = suggestions.items
                val size = items.size
                val contentType = IndexContentType(10, items)
                val rowContent = ListItemContent(items, coroutineScope, searchQuery, onSuggestionClick, 2)
                listScope.items(
                    size,
                    null,
                    contentType,
                    ComposableLambdaImpl(key = -632812321, block = rowContent, tracked = true),
                )
                return Unit
            }
            // Section headers and categories of a LazyVerticalGrid
            6 -> {
                val gridScope = input as LazyGridScope
                val sections = first as ImmutableList<CategorySection>
                val onSectionClick = second as (Any?, Any?) -> Any?
                val onCategoryClick = fourth as (Any?) -> Any?
                val size = sections.size
                // For each section the grid gets one header item followed by its categories,
                // giving header, categories, header, categories in list order. A section with no
                // categories still shows its header, and an empty list adds nothing.
                for (i in 0 until size) {
                    val section = sections[i]
                    val span = GridSpanLambda(14)
                    val headerContent = SectionHeaderContent(10, section, onSectionClick)
                    gridScope.item(
                        span = span,
                        content = ComposableLambdaImpl(key = 632271227, block = headerContent, tracked = true),
                    )
                    val categories = section.categories
                    val categoryCount = categories.size
                    val contentType = IndexContentType(15, categories)
                    // third is read as the selected id on every iteration and shared by all
                    // category cells.
                    val selectedId = third as String
                    val categoryContent = CategoryItemContent(categories, selectedId, onCategoryClick, 2)
                    // The span argument is null here, so category cells use the grid's default
                    // span, while headers use GridSpanLambda.
                    gridScope.items(
                        categoryCount,
                        null,
                        null,
                        contentType,
                        ComposableLambdaImpl(key = 699646206, block = categoryContent, tracked = true),
                    )
                }
                return Unit
            }
            // Shopping list chosen in the sheet
            7 -> {
                val shoppingList = input as ShoppingList
                val onShoppingListSelected = first as (Any?) -> Any?
                val scope = third as CoroutineScope
                val sheetState = second as SheetState
                val showConfirmationDialog = fourth as MutableState<Boolean>
                // The selection callback runs first. The hide job is only launched, so the
                // confirmation flag becomes true at once, before the sheet has finished hiding.
                onShoppingListSelected(shoppingList)
                scope.launch(block = HideSheetJob(sheetState, null))
                showConfirmationDialog.value = true
                return Unit
            }
            // Prize cards of a LazyRow
            8 -> {
                val listScope = input as LazyListScope
                val state = first as PrizesState
                val onPrizeClick = second as (Any?) -> Any?
                val onIncludedInCodeClick = third as () -> Any?
                val onShoppingListButtonCheckedChange = fourth as (Any?, Any?, Any?) -> Any?
                val prizes = state.prizes
                val size = prizes.size
                val contentType = IndexContentType(25, prizes)
                // Besides the prizes list, PrizeItemContent also receives the whole PrizesState
                // and all three callbacks.
                val rowContent = PrizeItemContent(
                    prizes,
                    onPrizeClick,
                    state,
                    onIncludedInCodeClick,
                    onShoppingListButtonCheckedChange,
                    2,
                )
                listScope.items(
                    size,
                    null,
                    contentType,
                    ComposableLambdaImpl(key = -632812321, block = rowContent, tracked = true),
                )
                return Unit
            }
            // Raffle navigation graph
            else -> {
                // Any kind not listed above lands here and registers six typed routes on the
                // builder. The overview route uses RaffleRouteContent. The other five share the
                // RaffleScreenContent class, told apart by its last argument, from 0 for entry to
                // 4 for exit. All six share the same navController and raffleState.
                val builder = input as NavGraphBuilder
                val raffleId = first as String
                val navController = third as NavController
                val onNavigateToExit = fourth as () -> Any?
                val raffleState = second as RaffleFlowState
                val overviewContent = RaffleRouteContent(raffleId, raffleState, navController, 3)
                builder.composable<RaffleOverviewRoute>(
                    content = ComposableLambdaImpl(key = -939459678, block = overviewContent, tracked = true),
                )
                val entryContent = RaffleScreenContent(navController, raffleState, onNavigateToExit, 0)
                builder.composable<RaffleEntryRoute>(
                    content = ComposableLambdaImpl(key = 1545189913, block = entryContent, tracked = true),
                )
                val formContent = RaffleScreenContent(navController, raffleState, onNavigateToExit, 1)
                builder.composable<RaffleFormRoute>(
                    content = ComposableLambdaImpl(key = 2123956058, block = formContent, tracked = true),
                )
                val confirmContent = RaffleScreenContent(navController, raffleState, onNavigateToExit, 2)
                builder.composable<RaffleConfirmRoute>(
                    content = ComposableLambdaImpl(key = -1592245093, block = confirmContent, tracked = true),
                )
                val resultContent = RaffleScreenContent(navController, raffleState, onNavigateToExit, 3)
                builder.composable<RaffleResultRoute>(
                    content = ComposableLambdaImpl(key = -1013478948, block = resultContent, tracked = true),
                )
                val exitContent = RaffleScreenContent(navController, raffleState, onNavigateToExit, 4)
                builder.composable<RaffleExitRoute>(
                    content = ComposableLambdaImpl(key = -434712803, block = exitContent, tracked = true),
                )
                return Unit
            }
        }
    }
}
