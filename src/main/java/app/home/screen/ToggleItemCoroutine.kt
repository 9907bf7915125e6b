/*
 * Syncs one item against a freshly resolved list, then acts on the first sync result by showing a
 * tutorial or opening the item's model.
 */
package app.home.screen

import app.adapter2.ShoppingListSync
import app.coach.ListAction
import app.shoppinglist.ShoppingListItem

suspend fun toggleItemCoroutine(viewModel: ShoppingListViewModel, item: ShoppingListItem) {
    val productList = viewModel.listSettingsUseCase.resolve(loadCache = false)
    // Without a list, nothing is synced or checked.
    if (productList == null) {
        return
    }
    val result = viewModel.syncManager.syncItems(productList, listOf(item), true).firstOrNull()
    // The sync result is matched by its position in the enum
    when (result?.ordinal) {
        1 -> {
            viewModel.showTutorial(ListAction.ShoppingListCheck)
        }
        2 -> {
            val model = viewModel.modelRepository.fetchModel(item.uuid)
            if (model != null) {
                viewModel.navigator.navigate(model)
            }
        }
    }
    // Every result except Checked, including null, reaches checkCode, and the flag is true only
    // for Unchecked.
    if (result != ShoppingListSync.Checked) {
        viewModel.listItemsUseCase.checkCode(item, result == ShoppingListSync.Unchecked)
    }
}
