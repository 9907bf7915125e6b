package app.home.screen

import app.coach.CoachStep
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListItem

/** The list part of the tab's tutorial state: loading, the user's lists, the loaded items. */
data class StateParams(val loading: Boolean, val error: List<ShoppingList>?, val dataList: List<ShoppingListItem>)

/** The tab's state as the tutorial view model sees it, with the shopping list's coach steps and how often the tab was opened. */
data class ShoppingListState(
    val isLoading: Boolean = false,
    val lists: List<ShoppingList>? = null,
    val items: List<ShoppingListItem> = emptyList(),
    val dialog: DialogType? = null,
    val coachSteps: List<CoachStep> = emptyList(),
    val viewCount: Int = 0,
)
