/*
 * Holds every argument of a showShoppingContent call, plus the two changed-flag words, so that
 * calling it with a Composer repeats the same composition. The caller keeps the lambda and invokes
 * it again when that part of the UI must recompose. All stored values are fixed at construction,
 * so a new instance is needed to show different state or callbacks.
 */
package app.home.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.support.ComposeHelpers
import app.reveal.LayoutHolder
import app.shoppinglist.ShoppingListItem

// Restarts the shopping list content with the arguments it was first called with.
class ShoppingListContent(
   val content: LayoutHolder,
   val uiState: ShoppingUiState,
   val navContentPadding: PaddingValues,
   val lazyGridState: LazyGridState,
   val onShoppingListItemClick: (ShoppingListItem) -> Unit,
   val onInviteClick: () -> Unit,
   val onParticipantsClick: () -> Unit,
   val onDeleteClick: () -> Unit,
   val onMultiSelectAllClick: () -> Unit,
   val onMultiSelectCheckedClick: () -> Unit,
   val onMultiSelectAbortClick: () -> Unit,
   val onNavigateToOfferDetails: (String, String) -> Unit,
   val onNavigateToCouponDetails: (String, String) -> Unit,
   val onNavigateToShoppingListDetails: (ShoppingList) -> Unit,
   val modifier: Modifier?,
   val changed: Int,
   val changed1: Int
) : (Composer, Int) -> Unit {
   /**
    * The incoming recomposeFlags value is ignored; only the flags captured at construction are
    * used.
    */
   override fun invoke(composer: Composer, recomposeFlags: Int) {
      // ORs 1 into the first flag word before updateChangedFlags adjusts it, while the second word
      // passes through unmodified. For example, changed = 6 becomes 7, so the replay is not
      // treated as an ordinary first call.
      ComposeHelpers.showShoppingContent(
         content,
         uiState,
         navContentPadding,
         lazyGridState,
         onShoppingListItemClick,
         onInviteClick,
         onParticipantsClick,
         onDeleteClick,
         onMultiSelectAllClick,
         onMultiSelectCheckedClick,
         onMultiSelectAbortClick,
         onNavigateToOfferDetails,
         onNavigateToCouponDetails,
         onNavigateToShoppingListDetails,
         modifier,
         composer,
         updateChangedFlags(changed or 1),
         updateChangedFlags(changed1)
      )
   }
}
