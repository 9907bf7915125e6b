/*
 * Builds the lazy list for the raffle guide screen: a close button row, then a title row, then one
 * card per item. Every row shares the color held in raffleId. The header rows use kinds 0 and 1 of
 * RaffleHeaderContent.
 */
package raffles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import app.prize.FaqItemTemplate
import emoji.ui.ListIndexAccess
import kotlinx.collections.immutable.ImmutableList

class RaffleListContent(
    private val items: ImmutableList<FaqItemTemplate>,
    private val onCloseClick: ClickAction,
    private val raffleId: Color,
    private val title: String,
    private val selectedIndex: Int?
) : ValueCallback {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            RaffleHeaderContent(kind = 0, color = raffleId, data = onCloseClick).invoke(this, null, null)
        }
        scope.item {
            RaffleHeaderContent(kind = 1, color = raffleId, data = title).invoke(this, null, null)
        }
        // count equals items.size, so each index maps to an existing item. With three items, the
        // list has five rows in total.
        scope.items(
            count = items.size,
            contentType = ListIndexAccess(2, items),
            itemContent = { RaffleItemContent(items = items, color = raffleId, selectedIndex = selectedIndex).invoke(this, it, null, null) }
        )
    }
}
