/*
 * Asks the view model's refresh trigger to refresh the list.
 */
package app.home.screen

class RefreshListLambda(private val viewModel: ShoppingListViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshTrigger.refresh()
    }
}
