/*
 * Creates the named list through the view model, then shows it.
 */
package app.lists

import app.adapter2.invoke

/**
 * The my-lists screen's new list: stored under [listName] with the user as its only admin and member
 * (the create use case over ShoppingListCopier, as ListResolver's first list), then made the active list by
 * [ListsViewModel.showLists].
 */
internal suspend fun LoadListCoroutine(viewModel: ListsViewModel, listName: String) {
    // A null result stops here, so showLists is never called.
    val list = viewModel.listsFlowStore(listName) ?: return
    viewModel.showLists(list)
}
