/*
 * Turns each emitted ShoppingList into a ListState on the view model's state, suspending on
 * first() of the user-id and lists flows for every emission.
 */
package app.viewmodel2

import app.adapter2.getVisibleItems
import app.adapter2.observeLists
import app.shoppinglist.ShoppingList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Flow collector for list updates.
 */
internal fun ListCollector(viewModel: ScreenViewModel) =
    FlowCollector<ShoppingList> { list ->
        val visibleItems = viewModel.preferences.getVisibleItems(list)
        val currentUserId = viewModel.cache.observeUserId().first() ?: ""
        // The list counts as shared when it has more than one member, for example two user ids.
        val isShared = list.userIds.size > 1
        val isAdmin = list.adminIds.contains(currentUserId)
        // A null lists value counts as empty, so isSingleList is then false.
        val activeLists = viewModel.logger.observeLists().first() ?: emptyList()
        viewModel.state.value = ListState(
            list = list,
            shareableItems = visibleItems.toImmutableList(),
            isShared = isShared,
            isAdmin = isAdmin,
            isSingleList = activeLists.size == 1
        )
    }
