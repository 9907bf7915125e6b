/*
 * Toggles a product suggestion on the current shopping list: it removes the suggestion if it is
 * already added and adds it as a new item otherwise. It then refreshes the view model's session,
 * selection and quantity list state. Follow-up work runs in the caller's scope: a delayed event
 * clear, but only when the view model is synced, and the change is forwarded to the type resolver.
 */
package app.grocery

import app.coupon.CouponImage
import app.shoppinglist.ShoppingListItem
import app.shoppinglist.ShoppingListItemType
import app.shoppinglist.ShoppingListProductSuggestionItem
import java.time.Instant
import java.util.UUID
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveItemLambda(
    private val input: SuggestionItem,
    private val viewModel: ShoppingListViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Entities that are not product suggestions are ignored, and nothing in the view model
        // changes.
        val suggestion = input.entity as? ShoppingListProductSuggestionItem ?: return

        val type = if (suggestion.isCustom)
            ShoppingListItemType.Custom
        else
            ShoppingListItemType.Suggestion

        // The item reuses the suggestion's uuid, so the delete branch below removes the entry
        // created by an earlier add.
        val item = ShoppingListItem(
            suggestion.uuid,
            type,
            suggestion.name,
            suggestion.imageUrl?.let { CouponImage(it) },
            emptyList(),
            null,
            null,
            Instant.now(),
            null,
            false,
        )

        // Without a shopping list the method returns before any state is touched, including the
        // session id.
        val list = viewModel.quantityCommands.getShoppingList(false) ?: return
        if (input.isAdded) {
            viewModel.itemSync.deleteItems(list, listOf(item.uuid))
        } else {
            viewModel.listSync.addItems(list, listOf(item), true)
            // Launched in the view model's own scope, so this callback is not tied to, or awaited
            // by, the caller's scope.
            viewModel.viewModelScope.launch { onSuggestionAdded(viewModel, suggestion) }
        }

        val sessionId = UUID.randomUUID().toString()
        viewModel.sessionId = sessionId
        viewModel.selectedListId = suggestion.uuid
        // This check reads uiState after the list change, so it sees whichever suggestions state
        // is current at this point.
        if (viewModel.isSynced()) {
            scope.launch { ClearEventLambda(viewModel).invoke() }
        }
        if (input.isAdded) {
            // Removing an item clears the quantity options. Adding one loads the type template
            // followed by its quantity templates.
            viewModel.listFlow.value = emptyList()
        } else {
            viewModel.listFlow.value = viewModel.loadItemsForType(suggestion.quantityType)
        }
        // Runs concurrently with the clear launched above. Neither coroutine waits for the other.
        scope.launch { ForwardChangeLambda(input, viewModel, suggestion).invoke() }
    }
}
