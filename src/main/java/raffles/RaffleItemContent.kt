/*
 * Renders the guide step at the given lazy-list index as an ImageCard, with a visible number
 * counted from one.
 */
package raffles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.prize.FaqItemTemplate
import app.raffle.ui2.ImageCard
import app.theme.AppDimens
import kotlinx.collections.immutable.ImmutableList

internal class RaffleItemContent(
    private val items: ImmutableList<FaqItemTemplate>,
    private val color: Color,
    private val selectedIndex: Int?
) : ItemContentSlot {
    @Composable
    override fun invoke(scope: Any?, index: Int, composer: Any?, changed: Any?) {
        // index comes from LazyListScope.items with count = items.size, so it stays within 0 until
        // items.size.
        val item = items[index]

        // Numbers are one-based, so index 0 shows "1" and index 4 shows "5".
        val number = (index + 1).toString()
        val modifier = Modifier
            .fillMaxWidth()
            .padding(start = AppDimens.contentPadding,
                top = 0.dp,
                end = AppDimens.contentPadding,
                bottom = AppDimens.itemSpacing)

        // Every card gets the same color and the same selectedIndex, which may be null.
        ImageCard(
            number = number,
            title = item.title,
            subtitle = item.subtitle,
            image = item.image.url,
            modifier = modifier,
            status = color,
            tip = selectedIndex
        )
    }
}
