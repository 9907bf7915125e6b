/*
 * Passes the given items to the list-items use case's clear call.
 */
package app.home.screen

import app.shoppinglist.ShoppingListItem

suspend fun saveItemsCoroutine(viewModel: ShoppingListViewModel, items: List<ShoppingListItem>) {
    viewModel.listItemsUseCase.clear(items)
}
