/*
 * Suspending pass-through that hands an action to the view model's handler.
 */
package app.home.screen

import app.coach.ListAction

suspend fun actionCoroutine(viewModel: ShoppingListViewModel, action: ListAction) {
    viewModel.actionHandler.handle(action)
}
