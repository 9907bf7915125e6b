/*
 * Hosts the main navigation graph and the item-details body. MainNavHost reacts to each new home
 * navigation event by getting back to MainRoute. It then hands the event's URI and any inviteId to
 * the graph through two remembered states, and passes the other shared event holders on unchanged.
 * ItemDetailsContent picks between an error view and the details screen from the UI state, wiring
 * the screen's callbacks to ViewModel methods and the activity-result launcher.
 */
package app.raffle2

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import appstate.AppState
import app.event.StateEvent as Event
import itemdetails.ItemDetailsError
import itemdetails.ItemDetailsScreen
import itemdetails.ItemDetailsUiState
import itemdetails.ItemDetailsViewModel
import loading.ContentLoadingScope
import app.reveal.SelectionState2 as RevealCanvasState

/**
 * Declared on SharedTransitionScope, so passing this@MainNavHost gives the graph the scope it
 * needs for shared-element transitions.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun SharedTransitionScope.MainNavHost(
    modifier: Modifier,
    appState: AppState,
    revealCanvasState: RevealCanvasState,
    onMoreNavState: MutableState<Event<Any?>>,
    onHomeNavState: MutableState<Event<Uri?>>,
    dynamicLinkEvent: MutableState<Event<String?>>,
    onOffersNavState: MutableState<Event<Any?>>,
    onSettingsNavState: MutableState<Event<Any?>>,
    onCouponsNavState: MutableState<Event<Boolean?>>,
) {
    // Holds the last home link as a string; it is set by the effect below and read inside
    // mainNavGraph.
    val mainScreenDeepLink = remember { mutableStateOf<String?>(null) }
    // Holds the inviteId of the last link that had one; a link without an inviteId leaves the
    // previous value in place.
    val shoppingListInviteId = remember { mutableStateOf<String?>(null) }
    // A known in-app link goes back to the main screen and opens its tab there.
    LaunchedEffect(onHomeNavState.value) {
        // The effect restarts when onHomeNavState holds a new value, and the URI payload is read
        // through consume.
        onHomeNavState.value.consume { uri ->
            val navController = appState.navController
            // A link that the graph handled itself leaves no main screen below its screen.
            if (!navController.popBackStack(MainRoute, inclusive = false) && !navController.currentDestination.hasDestination(MainRoute)) {
                // popBackStack returns false when MainRoute is not on the back stack. If the
                // current destination is not MainRoute either, MainRoute is pushed after popping
                // up to the graph itself, so it becomes the only entry.
                navController.navigate(MainRoute) { popUpTo(navController.graph.id) { inclusive = true } }
            }
            // A null URI clears the stored link instead of keeping the old one.
            mainScreenDeepLink.value = uri?.toString()
            uri?.getQueryParameter("inviteId")?.let { shoppingListInviteId.value = it }
            app.event.ConsumeResult.Consumed
        }
    }
    // The graph starts at MainRoute, the same route the effect above returns to.
    NavHost(
        navController = appState.navController,
        startDestination = MainRoute,
        modifier = modifier.fillMaxSize(),
    ) {
        mainNavGraph(
            appState,
            this@MainNavHost,
            onMoreNavState,
            revealCanvasState,
            onHomeNavState,
            dynamicLinkEvent,
            onOffersNavState,
            onSettingsNavState,
            onCouponsNavState,
            mainScreenDeepLink,
            shoppingListInviteId,
        )
    }
}

/**
 * It is shown inside a ContentLoadingScope and has no loading branch of its own; it only chooses
 * between the error view and the loaded view.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun ContentLoadingScope.ItemDetailsContent(
    onBack: () -> Unit,
    header: @Composable (Modifier) -> Unit,
    viewModel: ItemDetailsViewModel,
    onItemMoved: (Int, Int) -> Unit,
    launcher: ActivityResultLauncher<String>,
    footer: @Composable (Modifier) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    uiState: State<ItemDetailsUiState>,
) {
    // On error only the back action is used, and every other callback goes unused.
    if (uiState.value.isError) {
        ItemDetailsError(onBack)
    } else {
        // Reads uiState.value here, so the screen recomposes on each state change;
        // launcher::launch lets the screen start the registered activity with a String input.
        ItemDetailsScreen(
            uiState.value.item,
            uiState.value.details,
            header,
            viewModel::onItemRename,
            onItemMoved,
            onBack,
            viewModel::onQuantityIncreaseClick,
            viewModel::onQuantityDecreaseClick,
            launcher::launch,
            footer = footer,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )
    }
}
