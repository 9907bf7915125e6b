/*
 * Draws one prize image tile: the image at the given index, clickable to make it the selected one,
 * with a bar in the key colour below it while it is selected. The selected index is shared mutable
 * state. A click writes it, and every tile that reads it recomposes, which moves the bar to the
 * clicked tile.
 */
package prize

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.screens.RaffleNavigation
import app.theme.AppDimens
import coupon.CouponImage
import image.AkamaiImage

class PrizeImageItemContent(
    private val list: List<CouponImage>,
    private val selectedIndex: MutableIntState,
    private val key: Color,
    private val context: Context,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until list.size, or this throws.
        val item = list[index]

        Column(
            modifier = Modifier
                .width(PrizeCard.CardHeight)
                .clickable {
                    // A click only writes the shared state; the bar moves on the next
                    // recomposition.
                    selectedIndex.intValue = index
                },
        ) {
            // Keyed on the URL, so the request is built once per image and rebuilt only when the
            // URL changes. The AkamaiImage keeps its defaults, Scaled size and Auto quality, so
            // its width, height and quality are resolved when it is loaded.
            val request = remember(item.url) {
                Z3.h(context).apply {
                    c = AkamaiImage(item.url)
                    b()
                }.a()
            }
            RaffleNavigation.NetworkImage(
                request,
                null,
                Modifier
                    .fillMaxWidth()
                    .height(PrizeCard.CardHeight)
                    .align(Alignment.CenterHorizontally)
                    .padding(AppDimens.medium),
            )

            // Indicator below the selected image
            if (index == selectedIndex.intValue) {
                // The 3 dp full-width bar appears only under the tile whose index equals the
                // selected index.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimens.small)
                        .height(3.dp)
                        .background(color = key, shape = RectangleShape)
                )
            }
        }
    }
}
