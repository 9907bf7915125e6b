/*
 * Composes a fixed three-item shopping list through the same showShoppingContent path used by the
 * real screen. The callbacks are inert: ActionLambda(0), UnaryCallback instances and
 * MapStateUpdater variants 0 and 1. It keeps its own change-flag logic so it can skip work when
 * content has not changed.
 */
package app.home.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composer
import app.callbacks.UnaryCallback
import app.compose.support.ComposeHelpers
import app.reveal.LayoutHolder
import app.shoppinglist.ShoppingItemType
import app.shoppinglist.ShoppingListItem
import app.ui2.ActionLambda
import java.time.Instant
import kotlinx.collections.immutable.persistentListOf

object ShoppingListPreview : (LayoutHolder, Composer, Int) -> Unit {
   override fun invoke(content: LayoutHolder, composer: Composer, changed: Int) {
      var dirty = changed
      // If bits 1 and 2 are both clear, the caller has not said whether content changed, so the
      // composer is asked: 4 means changed, 2 means unchanged.
      if ((dirty and 6) == 0) {
         dirty = dirty or if (composer.changed(content)) 4 else 2
      }
      // Skips only when the masked flags equal 18, with bit 0 clear, and the composer allows
      // skipping. For example, changed = 0 with unchanged content gives dirty = 2, and 2 and 0x13
      // is 2, not 18, so it still composes.
      if ((dirty and 0x13) == 18 && composer.skipping) {
         composer.skipToGroupEnd()
      } else {
         val offer = ShoppingItemType.Offer
         // Each item's timestamp comes from Instant.now(), so it differs on every composition.
         // Only the third item has its final flag set to true.
         val items = persistentListOf(
            ListItem(ShoppingListItem("e4b34478-4950-41d1-bd9a-ebeba85e1ac4", offer, "Erdbeerkäse", null, emptyList(), null, null, Instant.now(), null, false), false),
            ListItem(ShoppingListItem("fafe9927-8e94-44da-a394-eee72ec91fbe", ShoppingItemType.Coupon, "Sahne Muh-Muhs", null, emptyList(), null, null, Instant.now(), null, false), false),
            ListItem(ShoppingListItem("3520c7b4-c3a1-4e64-a8f8-cf2cb6e61008", offer, "Wurst", null, emptyList(), null, null, Instant.now(), null, true), false)
         )
         // (dirty and 0xe) passes on only the content's change bits for the first argument. All
         // other flag bits are fixed constants.
         ComposeHelpers.showShoppingContent(
            content,
            ShoppingUiState(ShoppingList("Einkaufsliste", items)),
            PaddingValues(),
            rememberLazyGridState(0, 0, composer, 0, 3),
            UnaryCallback(6),
            ActionLambda(0),
            ActionLambda(0),
            ActionLambda(0),
            ActionLambda(0),
            ActionLambda(0),
            ActionLambda(0),
            MapStateUpdater(0),
            MapStateUpdater(1),
            UnaryCallback(7),
            null,
            composer,
            (dirty and 0xe) or 0x36db6180,
            3510
         )
      }
   }
}
