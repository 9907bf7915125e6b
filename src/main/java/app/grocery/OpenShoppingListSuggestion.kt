/*
 * Finds the activity behind the context and asks the view model's repository to route the
 * suggestion-to-shopping-list action to it.
 */
package app.grocery

import android.content.Context
import app.action.ShoppingListAction
import app.context.ContextHelper
import app.routing.ActivityRouter

suspend fun openShoppingListSuggestion(context: Context, viewModel: ShoppingListViewModel) {
    // Returns without routing when the context yields no activity.
    val activity = ContextHelper.findActivity(context) ?: return
    val router: ActivityRouter = viewModel.repository
    router.route(ShoppingListAction.SuggestionToShoppingList, activity)
}
