/*
 * While showShoppingListSwitchSnackbar is true, shows a long snackbar, opens the drawer if its
 * action is tapped, and then calls onDismiss.
 */
package app.offers2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun snackbarEffect(
    messageSource: ShoppingListState,
    messageEvents: SnackbarHostState,
    title: String,
    message: String,
    view: DrawerState,
    onDismiss: () -> Unit
) {
    LaunchedEffect(messageSource.showShoppingListSwitchSnackbar) {
        if (!messageSource.showShoppingListSwitchSnackbar) return@LaunchedEffect
        // By position, title becomes the snackbar text and message becomes its action label. The
        // call suspends until the snackbar goes away.
        val snackbarResult = messageEvents.showSnackbar(title, message, duration = SnackbarDuration.Long)
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            view.open()
        }
        // If the effect is cancelled while the snackbar is showing, onDismiss is never reached.
        onDismiss()
    }
}
