/*
 * Turns the current intent into navigation signals for the Compose UI. A shopping-list invite is
 * checked first, then other dynamic links, and a link that is neither goes to handleDeepLink, with
 * the NavController as its last fallback. Results are written into the shared MutableState holders
 * that MainNavHost and RaffleContent observe.
 */
package app.raffle2

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import appstate.AppState
import app.event.StateEvent as Event
import linkhandler.DynamicLinksHandler
import deeplink.ShoppingListInviteLink
import linkresult.EventLink
import linkresult.NoInternet
import linkresult.NotDynamicLink

internal suspend fun handleIntent(
    intentState: State<Intent?>,
    dynamicLinksHandler: DynamicLinksHandler,
    dynamicLinkEvent: MutableState<Event<String?>>,
    onHomeNavState: MutableState<Event<Uri?>>,
    showNoInternetDialog: MutableState<Boolean>,
    appState: AppState,
    onCouponsNavState: MutableState<Event<Boolean?>>,
) {
    // With no intent there is nothing to route, so the function returns before either handler is
    // called.
    val intent = intentState.value ?: return

    // A shopping-list invite opens the shopping-list tab with the invite id, which joins its list.
    val invite = dynamicLinksHandler.handleDynamicLink(intent)
    if (invite is ShoppingListInviteLink) {
        onHomeNavState.value = Event(DeepLinks.shoppingListUri.buildUpon().appendQueryParameter("inviteId", invite.inviteId).build())
        return
    }

    // Only reached when the intent was not an invite, so the same intent is passed to the
    // handler's second method.
    when (val result = dynamicLinksHandler.handle(intent)) {
        is EventLink -> {
            dynamicLinkEvent.value = Event(result.event)
            onHomeNavState.value = Event(DeepLinks.RAFFLES)
        }

        // An offline result only raises the dialog flag and nothing navigates; RaffleContent shows
        // the dialog until it is confirmed.
        NoInternet -> showNoInternetDialog.value = true

        NotDynamicLink -> handleDeepLink(
            onCouponsNavState,
            onHomeNavState,
            appState,
            intent.data,
        ) {
            appState.navController.handleDeepLink(intent)
        }
    }
}
