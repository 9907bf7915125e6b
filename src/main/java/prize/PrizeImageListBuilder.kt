/*
 * Fills a lazy row with one item per prize image. A single PrizeImageItemContent draws every item,
 * so all items share the same selected-index state and colour.
 */
package prize

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import app.prize.RafflePrize

class PrizeImageListBuilder(
    private val prize: RafflePrize,
    private val selectedImageIndex: MutableIntState,
    private val key: Color,
    private val context: Context,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val images = prize.images
        val totalItems = images.size
        val itemContent = PrizeImageItemContent(
            list = images,
            selectedIndex = selectedImageIndex,
            key = key,
            context = context,
        )
        // Returns null for every index, so all items share one content type.
        val contentType: (Int) -> Any? = { index ->
            images[index]
            null
        }
        // No key is given, so items are identified by their position.
        lazyRow.items(totalItems, null, contentType) { index -> itemContent(this, index) }
    }
}
