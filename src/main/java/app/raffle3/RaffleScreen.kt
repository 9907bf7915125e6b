/*
 * Renders a raffle screen as one padded column: a button for each prize, then cards that the
 * boolean parameters select, each section closed by a SectionDivider. All data arrives as
 * parameters and user actions leave through the callback lambdas, so the composable keeps no state
 * of its own. amountCents and maxAmountCents are passed unchanged to every child card. The first
 * prize that is not yet activated is found once before layout. Only that prize's button gets the
 * highlight modifier, and only when a paybackTitle holder is supplied.
 */
package app.raffle3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.highlight.swapWithPlaceholder
import app.onboarding.HighlightTarget
import app.prize2.ActivationState
import app.prize2.Prize
import app.reveal.LayoutHolder
import app.theme.AppDimens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import java.time.Instant

@Composable
fun RaffleContent(
    ticketCount: Int?,
    roundUpEnabled: Boolean,
    paybackEnabled: Boolean,
    employeeCardEnabled: Boolean,
    prizeActivated: Boolean,
    isLoading: Boolean,
    isEnabled: Boolean,
    showPrizes: Boolean,
    rafflePrizes: ImmutableList<Prize>,
    amountCents: Long,
    maxAmountCents: Long,
    onRoundUpInfoClick: () -> Unit,
    onRoundUpToggle: (Boolean) -> Unit,
    onPaybackToggle: (Boolean) -> Unit,
    onEmployeeCardToggle: (Boolean) -> Unit,
    onActivatePrizeClick: (Prize) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
    paybackTitle: LayoutHolder?,
    paybackHeaderRes: Int?,
    paybackBodyRes: Int?
) {
    // indexOf(null) returns -1 when every prize is activated, so no index matches and no button is
    // highlighted; for states [Activated, NotActivated, NotActivated] the result is 1.
    val firstInactiveIndex = rafflePrizes.indexOf(rafflePrizes.findFirstInactivePrize())
    Box(modifier = modifier) {
        Column(modifier = Modifier.padding(contentPadding)) {
            rafflePrizes.forEachIndexed { index, prize ->
                val buttonState = when (prize.activationState) {
                    // Any activation state other than NotActivated and Activated maps to
                    // IsActivating, so a button shows the in-progress state for every remaining
                    // state.
                    ActivationState.NotActivated -> PrizeButtonState.NotActivated
                    ActivationState.Activated -> PrizeButtonState.Activated
                    else -> PrizeButtonState.IsActivating
                }
                // The click lambda captures this row's prize, so onActivatePrizeClick receives the
                // prize whose button was tapped.
                ActivatePrizeButton(
                    prize.title,
                    prize.image,
                    prize.expiresIn,
                    buttonState,
                    { onActivatePrizeClick.invoke(prize) },
                    // Only the first not yet activated prize is highlighted
                    modifier = if (index == firstInactiveIndex && paybackTitle != null) {
                        // The highlighted row's modifier comes from the paybackTitle holder for
                        // the RafflePrizeActivation target, while every other row keeps a plain
                        // Modifier.
                        paybackTitle.swapWithPlaceholder(Modifier, HighlightTarget.RafflePrizeActivation)
                    } else {
                        Modifier
                    },
                    amountCents = amountCents,
                    maxAmountCents = maxAmountCents
                )
                // A divider follows every prize, including the last, which separates the prize
                // list from the cards below it.
                SectionDivider()
            }
            // The round-up card appears under the paybackEnabled flag and takes roundUpEnabled as
            // its toggle state.
            if (paybackEnabled) {
                RoundUpCard(
                    roundUpEnabled,
                    onRoundUpInfoClick,
                    onRoundUpToggle,
                    amountCents = amountCents,
                    maxAmountCents = maxAmountCents
                )
                SectionDivider()
            }
            // showPrizes picks exactly one of two cards: the info card with its nullable header
            // and body resource ids, or the toggle card driven by employeeCardEnabled and
            // prizeActivated.
            if (showPrizes) {
                PaybackInfoCard(
                    paybackHeaderRes,
                    paybackBodyRes,
                    amountCents = amountCents,
                    maxAmountCents = maxAmountCents
                )
                SectionDivider()
            } else {
                PaybackToggleCard(
                    employeeCardEnabled,
                    prizeActivated,
                    onPaybackToggle,
                    amountCents = amountCents,
                    maxAmountCents = maxAmountCents
                )
                SectionDivider()
            }
            // The ticket card is always shown, and ticketCount passes through even when it is
            // null.
            TicketDisplayCard(ticketCount, amountCents = amountCents, maxAmountCents = maxAmountCents)
            // Here the divider comes before the optional toggle rather than after it, so the
            // column never ends with a trailing divider.
            if (isLoading) {
                SectionDivider()
                EmployeePaybackToggle(
                    isEnabled,
                    onEmployeeCardToggle,
                    amountCents = amountCents,
                    maxAmountCents = maxAmountCents
                )
            }
        }
    }
}

/**
 * The caller's modifier gets padding added on top: a fixed 60.dp start inset, with top and bottom
 * gaps taken from AppDimens.
 */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.padding(start = 60.dp, top = AppDimens.spacingMedium, bottom = AppDimens.spacingLarge)
    )
}

// First prize that has not been activated yet, or null when all are activated
fun Iterable<Prize>.findFirstInactivePrize(): Prize? =
    firstOrNull { it.activationState == ActivationState.NotActivated }

// Sample prizes for previews
private val previewPrizes = persistentListOf(
    Prize(
        "8ca7dc63-dedd-4b00-bd91-6cf9bc8c8b62", "0bcc09d3-e49b-483f-b9b6-421f0bd98849",
        "coca-cola", "1234567890", "Coca Cola", "", "", 0,
        true, Instant.now(), ActivationState.Activated
    ),
    Prize(
        "e938d09b-7034-46e4-a8c0-dbb8e7072c69", "0bcc09d3-e49b-483f-b9b6-421f0bd98849",
        "gummibaerchen", "1234567890", "Gummibärchen", "", "", 2,
        true, Instant.now(), ActivationState.NotActivated
    )
)
