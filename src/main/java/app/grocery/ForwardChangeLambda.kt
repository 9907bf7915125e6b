/*
 * Reports a suggestion toggle to the view model's type resolver, passing the current synced state
 * and a flag that is the inverse of whether the item was already added.
 */
package app.grocery

import app.shoppinglist.ShoppingListProductSuggestionItem

internal class ForwardChangeLambda(
    private val input: SuggestionItem,
    private val viewModel: ShoppingListViewModel,
    private val suggestion: ShoppingListProductSuggestionItem,
) {
    suspend operator fun invoke() {
        val pending = viewModel.isSynced()
        // An already added item sends false as the last argument, and a not yet added item sends
        // true.
        if (input.isAdded) {
            viewModel.typeResolver.updateEntry(suggestion, pending, false)
        } else {
            viewModel.typeResolver.updateEntry(suggestion, pending, true)
        }
    }
}
