/*
 * Asks the view model's profile store to update the favorite state for one suggestion, logging any
 * exception instead of rethrowing it.
 */
package app.grocery

import app.logging.CrashLogger
import app.shoppinglist.ShoppingListProductSuggestionItem

suspend fun favoriteUpdateTask(viewModel: ShoppingListViewModel, suggestion: ShoppingListProductSuggestionItem) {
    try {
        val store = viewModel.profileStore
        store.updateFavorite(suggestion)
    } catch (e: Exception) {
        CrashLogger.log("Error while updating suggestion favorite", e)
    }
}
