package app.lists

import app.shoppinglist.ShoppingList
import app.suggestions.ShoppingListCopier
import java.time.Instant

/**
 * The my-lists screen's new list: stored under [listName] with the user as its only admin and member
 * (ShoppingListCopier writes a list from the given one), then made the active list by [ListsViewModel.showLists].
 */
internal suspend fun LoadListCoroutine(viewModel: ListsViewModel, listName: String) {
    val dao = viewModel.listsFlowStore.holder.listDao
    val list = ShoppingListCopier(dao, ShoppingList("", listName, Instant.now(), emptyList(), emptyList()))() ?: return
    viewModel.showLists(list)
}
