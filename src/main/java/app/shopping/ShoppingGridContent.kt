/*
 * Fills a lazy grid in two sections by calling selectionItems twice on the same scope. The first
 * call adds the active items under ShoppingListContent, and the second adds the completed items
 * under selectionBar. The order of the calls sets the order of the sections in the grid. Both
 * calls share the multi-select flag, the spacing and the click handlers, so the two sections
 * respond to taps and selection mode in the same way.
 */
package app.shopping

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.lists.ShoppingList
import app.shopping.screen.selectionItems
import app.shoppinglist.ShoppingListItem
import kotlinx.collections.immutable.ImmutableList

// Grid content: active items below the list header, then completed items below the selection bar.
internal class ShoppingGridContent(
  private val activeItems: ImmutableList<ShoppingListItem>,
  private val multiSelect: Boolean,
  private val itemSpacing: Float,
  private val onItemClick: (ShoppingListItem) -> Unit,
  private val onItemLongClick: (ShoppingListItem) -> Unit,
  private val completedItems: ImmutableList<ShoppingListItem>,
  private val shoppingList: ShoppingList,
  private val onMultiSelectAllClick: () -> Unit,
  private val onMultiSelectAbortClick: () -> Unit,
  private val title: String?,
  private val showParticipants: Boolean,
  private val onParticipantsClick: () -> Unit,
  private val onInviteClick: () -> Unit,
  private val onDeleteClick: () -> Unit,
  private val onMultiSelectCheckedClick: () -> Unit,
) : (LazyGridScope) -> Unit {
  override fun invoke(scope: LazyGridScope) {
    selectionItems(
      scope,
      activeItems,
      multiSelect,
      itemSpacing,
      onItemClick,
      onItemLongClick,
      { shoppingList },
    ) {
      // The header gets the same delete handler as the selection bar below, so deleting from
      // either place runs the same callback.
      ShoppingListContent(
        multiSelect,
        onMultiSelectAllClick,
        onMultiSelectAbortClick,
        title,
        showParticipants,
        onParticipantsClick,
        onInviteClick,
        onDeleteClick,
      )
    }
    // The completed section supplies null where the active section supplies the shopping list.
    // Apart from the items and the header, that is the only argument that differs between the two
    // calls.
    selectionItems(
      scope,
      completedItems,
      multiSelect,
      itemSpacing,
      onItemClick,
      onItemLongClick,
      { null },
    ) {
      selectionBar(onMultiSelectCheckedClick, onDeleteClick, multiSelect)
    }
  }
}
