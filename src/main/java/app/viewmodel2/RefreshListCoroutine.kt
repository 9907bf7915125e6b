package app.viewmodel2

import app.shoppinglist.ShoppingList

/**
 * Removes the list from the repository, then refreshes the lists.
 */
internal suspend fun RefreshListCoroutine(
    viewModel: ListDetailViewModel2,
    list: ShoppingList
) {
    // The list is removed before the refresh, so the refreshed lists no longer include it.
    viewModel.screenRepository.removeList(list)
    viewModel.listRefresher.refresh(true)
}
