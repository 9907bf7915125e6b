/*
 * Builds a restart lambda that runs ShoppingItemsKt.itemIcon again with the stored item and
 * modifier, OR-ing 1 into the saved changed flags to force the re-run; the stored kind has no
 * effect on what is drawn.
 */
package app.shopping

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.shoppinglist.ShoppingListItem

class ItemContent(private val item: ShoppingListItem, private val modifier: Modifier, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int): Unit {
        // Both kinds render the same composable.
        when (kind) {
            0 -> ShoppingItemsKt.itemIcon(item, modifier, composer, updateChangedFlags(changed or 1))
            else -> ShoppingItemsKt.itemIcon(item, modifier, composer, updateChangedFlags(changed or 1))
        }

        return Unit
    }
}
