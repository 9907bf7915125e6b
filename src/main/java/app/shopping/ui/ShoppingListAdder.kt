/*
 * Stores a copy of the shoppingList flow's current value under the given uuid. It does nothing for
 * a blank uuid or an empty flow.
 */
package app.shopping.ui

class ShoppingListAdder(
    private val uuid: String,
    private val viewModel: ShoppingViewModel
) {
    suspend fun add() {
        if (uuid.isBlank()) return

        val baseOffer = viewModel.shoppingList.stateFlow.value ?: return

        val cacheSource = viewModel.dependencies.cacheSource
        val shoppingList = ShoppingViewModel.fetchShoppingList(viewModel)
        val offer = baseOffer.copy(uuid = uuid)
        cacheSource.storeEntries(shoppingList, listOf(offer), true)
    }
}
