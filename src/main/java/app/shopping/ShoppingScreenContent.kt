/*
 * Wraps the screen's list, its layout state and its callbacks in a closure and returns it as
 * composable content. Callers can then hold the content as a value and run it later in
 * composition. Each time the returned lambda runs, it passes every argument unchanged to the
 * ShoppingListItems extension on the given list.
 */
package app.shopping

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lists.ShoppingList
import app.shopping.screen.ShoppingListItems
import app.shoppinglist.ShoppingListItem
import kotlinx.collections.immutable.ImmutableList

// Content that re-runs ShoppingListItems with the captured arguments.
fun shoppingScreenContent(
  shoppingList: ShoppingList,
  navContentPadding: PaddingValues,
  lazyGridState: LazyGridState,
  activeItems: ImmutableList<ShoppingListItem>,
  completedItems: ImmutableList<ShoppingListItem>,
  multiSelect: Boolean,
  onItemClick: (ShoppingListItem) -> Unit,
  onItemLongClick: (ShoppingListItem) -> Unit,
  onMultiSelectAllClick: () -> Unit,
  onMultiSelectCheckedClick: () -> Unit,
  onMultiSelectAbortClick: () -> Unit,
  showParticipants: Boolean,
  onInviteClick: () -> Unit,
  onParticipantsClick: () -> Unit,
  onDeleteClick: () -> Unit,
  modifier: Modifier,
  subtitle: String?,
): @Composable () -> Unit {
  // The parameters are read-only, so the lambda keeps the values passed to this call. New lists or
  // flags need a fresh call to shoppingScreenContent.
  return {
    shoppingList.ShoppingListItems(
      navContentPadding,
      lazyGridState,
      activeItems,
      completedItems,
      multiSelect,
      onItemClick,
      onItemLongClick,
      onMultiSelectAllClick,
      onMultiSelectCheckedClick,
      onMultiSelectAbortClick,
      showParticipants,
      onInviteClick,
      onParticipantsClick,
      onDeleteClick,
      modifier,
      subtitle,
    )
  }
}
