package app.viewmodel2

import app.shoppinglist.ShoppingList
import app.suggestions.ShoppingListTransaction

/**
 * Removes the list from the repository, then refreshes the lists.
 */
internal suspend fun RefreshListCoroutine(
    viewModel: ScreenViewModel,
    list: ShoppingList
) {
    // The list is removed before the refresh, so the refreshed lists no longer include it.
    ShoppingListTransaction(viewModel.cache.listDao, list)()
    viewModel.clock.refresh(true)
}

/** Leaves the list (ListDao.leaveShoppingList), then refreshes the lists as after a delete. */
internal suspend fun LeaveListCoroutine(viewModel: ScreenViewModel, list: ShoppingList) {
    viewModel.cache.listDao.leaveShoppingList(list)
    viewModel.clock.refresh(true)
}
