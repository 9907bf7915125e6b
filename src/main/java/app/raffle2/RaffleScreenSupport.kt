/*
 * Builds the app's top-level Compose content and routes in-app deep links. RaffleContent creates
 * the shared event holders, hosts MainNavHost inside a shared-transition layout, and reruns
 * handleIntent for each new intent. handleIntent and MainNavHost then communicate only through
 * those holders. handleDeepLink recognises the listed in-app URIs and raffle links, and passes
 * anything else to a fallback callback.
 */
package app.raffle2

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import appstate.AppState
import dialog.ConfirmDialog
import app.event.StateEvent as Event
import linkhandler.DynamicLinksHandler
import navigation.NavigationEffects
import app.reveal.SelectionState2 as RevealCanvasState
import de.tellanex.app.R
import app.navigation.routes2.Raffle
import ui.rememberAppState

/**
 * Confirming and dismissing both call onConfirm, so closing the dialog either way runs the same
 * action.
 */
@Composable
fun showConfirmDialog(
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
) {
    ConfirmDialog(
        modifier = modifier,
        title = stringResource(R.string.no_internet_connection_msg),
        text = stringResource(R.string.no_internet_msg),
        confirmButtonText = stringResource(android.R.string.ok),
        confirm = onConfirm,
        dismiss = onConfirm,
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RaffleContent(
    dynamicLinksHandler: DynamicLinksHandler,
    intentState: State<Intent?>,
    revealCanvasState: RevealCanvasState,
    modifier: Modifier = Modifier,
) {
    val appState = rememberAppState()
    // rememberSaveable keeps the dialog flag across configuration changes, while the event holders
    // below use plain remember and start empty again.
    val showNoInternetDialog = rememberSaveable { mutableStateOf(false) }

    // Each holder starts with a null payload, so nothing navigates until a link writes a new
    // Event.
    val onHomeNavState = remember { mutableStateOf(Event<Uri?>(null)) }
    val onMoreNavState = remember { mutableStateOf(Event<Any?>(null)) }
    val dynamicLinkEvent = remember { mutableStateOf(Event<String?>(null)) }
    val onOffersNavState = remember { mutableStateOf(Event<Any?>(null)) }
    val onSettingsNavState = remember { mutableStateOf(Event<Any?>(null)) }
    val onCouponsNavState = remember { mutableStateOf(Event<Boolean?>(null)) }

    // NavigationEffects gets the same controller that MainNavHost and handleIntent use.
    NavigationEffects(appState.navController)

    SharedTransitionLayout {
        MainNavHost(
            modifier,
            appState,
            revealCanvasState,
            onMoreNavState,
            onHomeNavState,
            dynamicLinkEvent,
            onOffersNavState,
            onSettingsNavState,
            onCouponsNavState,
        )
    }

    // Re-run link handling whenever a new intent arrives
    LaunchedEffect(intentState.value) {
        // Keyed on the intent value, so a new intent cancels any unfinished run for the previous
        // one before starting again.
        handleIntent(
            intentState,
            dynamicLinksHandler,
            dynamicLinkEvent,
            onHomeNavState,
            showNoInternetDialog,
            appState,
            onCouponsNavState,
        )
    }

    // The flag set by handleIntent keeps the dialog visible until confirmation resets it.
    if (showNoInternetDialog.value) {
        showConfirmDialog(
            onConfirm = { showNoInternetDialog.value = false },
        )
    }
}

/**
 * Checks the listed URIs first, then the raffle prefix. Only a URI matching neither, including
 * null, reaches onUnhandledLink.
 */
fun handleDeepLink(
    onCouponsNavState: MutableState<Event<Boolean?>>,
    onHomeNavState: MutableState<Event<Uri?>>,
    appState: AppState,
    uri: Uri?,
    onUnhandledLink: (Uri?) -> Unit
) {

    // Known in-app links are handed over as navigation events
    if (uri != null && uri in offersUri) {

        // COUPONS also raises the coupons event; every listed URI, coupons included, is then sent
        // as a home navigation event.
        if (uri == DeepLinks.COUPONS) {
            onCouponsNavState.value = Event(true)
        }
        onHomeNavState.value = Event(uri)
        return
    }

    val raffleLinkPrefix = "storeapp://app.example/raffles/id/"
    if (uri != null && uri.toString().startsWith(raffleLinkPrefix)) {

        appState.navController.navigate(
            Raffle(
                uri.toString().replace(
                    oldValue = raffleLinkPrefix,
                    newValue = "",
                )
            )
        )
        return
    }
    onUnhandledLink(uri)
}

/**
 * Matched by Uri equality, so a link that differs from these entries, for example by extra query
 * parameters, is not found here and goes on to the raffle check.
 */
val offersUri: List<Uri> = listOf(
    DeepLinks.HOME,
    DeepLinks.OFFERS,
    DeepLinks.COUPONS,
    DeepLinks.RAFFLES,
    DeepLinks.SHOPPING_LIST,
    DeepLinks.couponCodeUri,
    DeepLinks.MORE,
)
