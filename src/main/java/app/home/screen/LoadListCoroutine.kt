package app.home.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns early, leaving state untouched, when no list resolves.
 */
suspend fun loadListCoroutine(
    coroutineScope: CoroutineScope,
    viewModel: ShoppingListViewModel
) {
    // Retrieve the full list of products in the list
    val productList = viewModel.listSettingsUseCase.resolve(loadCache = false)
    if (productList == null) {
        return
    }
    // Selection is processed before the filter below reads checkedItems.
    viewModel.selectedItemsUseCase.process(productList, viewModel.checkedItems.value)

    // Keep only the displayed items whose UUID is in the checked set
    val selectedItems = viewModel.uiState.value.list.items.filter { item ->
        item.data.uuid in viewModel.checkedItems.value
    }

    // Map the list to get back to pure products
    val itemsToSave = selectedItems.map { item -> item.data }

    // Process the selected products in a separate coroutine
    coroutineScope.launch { saveItemsCoroutine(viewModel, itemsToSave) }

    viewModel.reset()
}
