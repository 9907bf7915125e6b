/*
 * Waits 400 milliseconds, then resets the view model's quantity event flow to Cleared.
 */
package app.grocery

import kotlinx.coroutines.delay

internal class ClearEventLambda(
    private val viewModel: ShoppingListViewModel,
) {
    suspend operator fun invoke() {
        delay(400)
        viewModel.quantityFlow.value = MessageEvent.Cleared
    }
}
