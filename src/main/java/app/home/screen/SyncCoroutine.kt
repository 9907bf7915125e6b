/*
 * Collects the loaded list flow into a ListCollector for the view model.
 */
package app.home.screen

import app.collectors.ListCollector

suspend fun syncCoroutine(viewModel: ShoppingListViewModel) {
    val flow = viewModel.loadListUseCase.load()
    flow.collect(ListCollector(viewModel, 1))
}
