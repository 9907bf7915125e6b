/*
 * A suspend block that branches on the runtime type of the held quantity; a quantity that is
 * neither single nor grouped leaves the view model untouched.
 */
package app.grocery

import host.EditorHost
import kotlinx.coroutines.CoroutineScope
import screen.EditorScreen
import sheet.EditorSheet
import shoppinglist.GroupedItemQuantity
import app.shoppinglist.ShoppingListItemQuantity
import shoppinglist.SingleItemQuantity

/**
 * Applies a picked quantity: a single item is added to the selected list, a grouped one
 * reloads the visible items and closes the editor sheet.
 */
class ItemSyncLambda(
    val syncState: ShoppingListItemQuantity,
    val viewModel: ShoppingListViewModel
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val syncState = syncState
        val viewModel = viewModel
        if (syncState is SingleItemQuantity) {
            // With no selected list the single quantity is dropped without any change to the view
            // model.
            val listId = viewModel.selectedListId ?: return
            viewModel.selectQuantity(listId, syncState)
            viewModel.visibleItems.value = emptyList()
            viewModel.itemEditor.addItem(listId, syncState)
            return
        }
        if (syncState is GroupedItemQuantity) {
            // `all` is also true for an empty item list, so an empty state loads the group's items
            // rather than all items.
            val allGrouped = viewModel.uiState.value.items.all { it is GroupedItemQuantity }
            // The sheet is dismissed only after visibleItems is assigned, and each cast in the
            // dismiss chain throws ClassCastException if the host, screen or sheet is of another
            // type.
            viewModel.visibleItems.value = when (allGrouped) {
                true -> viewModel.loadGroupItems(syncState.groupId)
                false -> viewModel.loadAllItems()
            }
            ((((viewModel.itemEditor.host as EditorHost).screen as EditorScreen).sheet as EditorSheet)
                .onDismiss as () -> Unit).invoke()
        }
    }
}
