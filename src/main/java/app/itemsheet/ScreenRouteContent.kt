/*
 * Renders one of three screens chosen by an integer kind, using untyped fields whose meaning
 * changes with that kind. Kind 0 draws a single pager page whose click toggles the item sheet,
 * kind 1 draws OffersScreen for a back-stack entry, and any other kind draws ShoppingListScreen.
 * invoke casts the fields back, so objects placed in the wrong slots surface as a
 * ClassCastException during composition. Callbacks are remembered, so recompositions reuse them.
 */
package app.itemsheet

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.brochure.BrochureViewModel
import app.event.StateEvent
import app.grocery.ShoppingListViewModel
import app.home.screen.HomeScreenViewModel
import navigation.AppNavigator
import app.raffle2.NavActionHandler as ActionAdapter
import app.navigation.routes.BrochureNavigationCallback
import app.offers2.OfferItem
import app.offers2.OffersScreen
import app.offers2.RaffleViewModel
import app.shoppinglist.ShoppingListScreen
import androidx.compose.ui.Modifier
import app.reveal.SelectionState2 as RevealCanvasState
import app.itemsheet.Page as SheetItem
import kotlinx.coroutines.CoroutineScope

/**
 * Casts to generic types such as State<List<SheetItem>> are checked only against the raw class at
 * runtime, so a wrong element type fails later, where an element is used, not at the cast.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class ScreenRouteContent private constructor(
    private val kind: Int,
    private val content: Any,
    private val itemsState: State<*>,
    private val screenData: Any,
    private val navigationState: Any,
    private val onFilter: Any
) {
    /**
     * Kind is given explicitly. For kind 0 the slots hold the page list, items state, expanded
     * flag, coroutine scope and sheet state; for kind 1 they hold the padding, two event states,
     * the navigator and a String callback.
     */
    constructor(
        content: Any,
        itemsState: State<*>,
        screenData: State<*>,
        navigationState: Any,
        onFilter: Any,
        kind: Int
    ) : this(kind, content, itemsState, screenData, navigationState, onFilter)

    /**
     * Always kind 2, and it reorders its arguments: the navigator lands in screenData, the
     * navigation state in navigationState and the reveal canvas state in onFilter.
     */
    constructor(
        paddingValues: PaddingValues,
        navigator: AppNavigator,
        itemsState: State<*>,
        navigationState: State<*>,
        revealCanvasState: RevealCanvasState
    ) : this(2, paddingValues, itemsState, navigator, navigationState, revealCanvasState)

    @Composable
    operator fun invoke(scope: Any, argument: Any) {
        when (kind) {
            0 -> {
                // One pager page; clicking it toggles the item sheet
                val page = argument as Int
                // The argument is the page index; an index outside the list throws
                // IndexOutOfBoundsException.
                val item = (content as List<SheetItem>)[page]
                // The toggle action is rebuilt only when one of the four captured objects changes
                // identity, so PageContent receives a stable click handler.
                val onClick = remember(itemsState, screenData, navigationState, onFilter) {
                    ToggleItemSheetAction(
                        navigationState as CoroutineScope,
                        itemsState as State<List<SheetItem>>,
                        screenData as MutableState<Boolean>,
                        onFilter as AnchoredDraggableState<ItemSheetValue>
                    )
                }
                PageContent(item, onClick)
            }

            1 -> {
                val entry = argument as NavBackStackEntry
                val scaffoldState = itemsState.value as StateEvent<String>
                val state = (screenData as State<*>).value as StateEvent<Unit>
                val navigator = navigationState as AppNavigator

                // Each callback is rebuilt only when the navigator or back-stack entry changes;
                // the integer arguments are passed as they stand.
                val onNavigate = remember(navigator, entry) {
                    BrochureNavigationCallback(navigator, entry, 4)
                }
                val onNavigateNext = remember(navigator, entry) {
                    BrochureNavigationCallback(navigator, entry, 5)
                }
                val onAction = remember(navigator, entry) {
                    ActionAdapter(navigator, entry, 0)
                }
                val onOpen = remember(navigator, entry) {
                    BrochureNavigationCallback(navigator, entry, 6)
                }

                // Offer clicks are adapted to the String callback by passing the offer's uuid.
                OffersScreen(
                    content as PaddingValues,
                    scaffoldState,
                    state,
                    onNavigate,
                    { offer: OfferItem -> onNavigateNext(offer.uuid) },
                    onFilter as (String) -> Unit,
                    onAction,
                    onOpen,
                    Modifier,
                    hiltViewModel<RaffleViewModel>(),
                    hiltViewModel<BrochureViewModel>()
                )
            }

            else -> {
                val entry = argument as NavBackStackEntry
                // In kind 2 the navigator sits in screenData, matching the second public
                // constructor.
                val navigator = screenData as AppNavigator

                val onClick = remember(navigator, entry) {
                    BrochureNavigationCallback(navigator, entry, 16)
                }
                val onAction = remember(navigator, entry) {
                    ActionAdapter(navigator, entry, 1)
                }
                val onSecondaryAction = remember(navigator, entry) {
                    ActionAdapter(navigator, entry, 2)
                }

                val scaffoldState = itemsState.value as StateEvent<*>
                val state = (navigationState as State<*>).value as StateEvent<*>

                // Item-detail clicks forward the item's uuid to the remembered callback, and
                // navigationState is passed on, cast, as the scroll-to-top event state.
                ShoppingListScreen(
                    content as PaddingValues,
                    hiltViewModel<HomeScreenViewModel>(),
                    onItemDetails = { onClick(it.uuid) },
                    scrollToTopEvent = navigationState as State<StateEvent<Unit>>,
                )
            }
        }
    }
}
