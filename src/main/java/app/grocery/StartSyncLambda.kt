/*
 * Waits for authorization, marks the view model as syncing, and then runs the suggestion toggle in
 * a child scope.
 */
package app.grocery

import kotlinx.coroutines.coroutineScope

internal class StartSyncLambda(
    private val viewModel: ShoppingListViewModel,
    private val input: SuggestionItem,
) {
    suspend operator fun invoke() {
        viewModel.authState.awaitAuthorized()
        viewModel.syncFlag.value = true
        // coroutineScope suspends until the clear and forward coroutines launched by
        // SaveItemLambda have finished.
        coroutineScope {
            SaveItemLambda(input, viewModel).invoke(this)
        }
    }
}
