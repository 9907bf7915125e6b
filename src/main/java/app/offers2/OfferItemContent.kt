/*
 * Composable list item that stacks, top to bottom in one column, an optional header row, an
 * optional banner, the offer body and a text from a string resource. Every slot and callback comes
 * from the constructor, so each recomposition draws from the same captured values.
 */
package app.offers2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

class OfferItemContent(
    private val index: Int, private val headerSlot: () -> Unit,
    private val badge: OfferBanner?, private val badgeClick: (() -> Unit)?,
    private val trailing: () -> Unit, private val offer: OfferCard,
    private val actionSlot: () -> Unit, private val extraSlot: () -> Unit
) : ContentSlot {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Any?, changed: Int) {
        Column {
            // The header row appears only when index is above zero, so index 0 skips it and index
            // 2 shows it.
            if (index > 0) iconButton(index, 0, Modifier.fillMaxWidth().padding(bottom = Dimens.spacing), headerSlot)
            if (badge != null) imageOrProgress(
                badge, trailing, Modifier.padding(bottom = Dimens.spacing),
                if (badge.isClickable) badgeClick else null
            )
            // The body receives the action and extra slots directly.
            OfferItemContentBody(offer, actionSlot, extraSlot, null)
            Text(
                stringResource(2131755503), Modifier.padding(top = Dimens.spacing),
                color = AppColors.secondaryText, style = MaterialTheme.typography.b
            )
        }
    }
}
