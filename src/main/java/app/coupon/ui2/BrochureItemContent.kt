/*
 * Two LazyListScope extensions each add one list item for a raffle. One is a header row with a
 * title and an info button. The other is a card whose kind depends on the raffle state. Both
 * report taps by passing the raffle's raffleId to the caller's onSelect.
 */
package app.coupon.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.Raffle
import app.raffle.RaffleCard
import app.raffle.RaffleInfoCard
import app.theme.AppDimens
import app.util.SectionTitle

internal fun LazyListScope.raffleStateItem(
    state: Raffle,
    onSelect: (Any) -> Unit
) {
    item {
        // The padding leaves the bottom edge at zero, so any spacing below comes from whatever
        // item follows.
        val modifier = Modifier.padding(
            start = AppDimens.contentPadding,
            top = AppDimens.contentPadding,
            end = AppDimens.contentPadding
        )
        // An invalid raffle still adds the item to the list, but the item draws nothing.
        if (state.isValid) {
            val isLastRaffleDay = state.isLastRaffleDay
            // Nothing is shown until it is known whether this is the last raffle day.
            if (isLastRaffleDay != null) {
                // On the last day the card is tappable and passes raffleId to onSelect. On any
                // other day the info card shows details and has no tap handler.
                if (isLastRaffleDay) {
                    RaffleCard(state.promoTemplate, { onSelect(state.raffleId) }, modifier)
                } else {
                    RaffleInfoCard(state.promoTemplate, state.details, modifier)
                }
            }
        }
    }
}

internal fun LazyListScope.raffleHeaderItem(
    onSelect: (Any) -> Unit,
    state: Raffle
) {
    item {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.contentPadding,
                    top = AppDimens.sectionSpacing,
                    end = AppDimens.contentPadding
                )
        ) {
            // weight(1f) lets the title take all the width that the fixed 24dp button leaves over.
            SectionTitle(
                stringResource(R.string.ech),
                Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            )
            IconButton(
                onClick = { onSelect(state.raffleId) },
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Icon(Icons.Filled.Info, contentDescription = null)
            }
        }
    }
}
