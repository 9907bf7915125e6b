package app.itemsheet

import app.coach.ListAction

/**
 * Dispatches the brochure shopping-list add action.
 */
class LoadShoppingListTask(private val owner: ProductDetailViewModel) {
    suspend fun run() {
        // Only dispatches the action; no list resolution or offer sync follows.
        owner.listActions.dispatch(ListAction.BrochureShoppingListAdd)
    }
}
