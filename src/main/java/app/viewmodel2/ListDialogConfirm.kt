/*
 * Builds confirm handlers that pass the list to the caller's callback and only then set the dialog
 * state to ListDialog.Hidden.
 */
package app.viewmodel2

import androidx.compose.runtime.MutableState
import app.shoppinglist.ShoppingList

internal fun deleteListConfirmAction(
    onDeleteListConfirmed: (ShoppingList) -> Unit,
    list: ShoppingList,
    dialogState: MutableState<Any>
): () -> Unit = {
    onDeleteListConfirmed(list)
    dialogState.value = ListDialog.Hidden
}

/**
 * Follows the same order as delete: callback first, then hide.
 */
internal fun leaveListConfirmAction(
    onLeaveListConfirmed: (ShoppingList) -> Unit,
    list: ShoppingList,
    dialogState: MutableState<Any>
): () -> Unit = {
    onLeaveListConfirmed(list)
    dialogState.value = ListDialog.Hidden
}
