/*
 * Compose rows for the Code tab, all built on the private ToggleRow layout: an icon, a title over
 * optional text, and a trailing slot. Each public card picks its strings and fills the slot with a
 * switch, a button or nothing. Switch state belongs to the caller, which passes checked and
 * receives onToggle. Test tags on the switches name them for UI tests.
 */
package app.raffle3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon.remainingDaysLabel
import app.theme.AppDimens
import de.tellanex.app.R

/** The button of a won prize, as RaffleContent shows it. */
enum class PrizeButtonState { NotActivated, IsActivating, Activated }

/** A row of the Code tab: leading icon, title and text, and the trailing content (a switch). */
@Composable
private fun ToggleRow(title: String, text: String?, modifier: Modifier = Modifier, trailing: @Composable () -> Unit) {
    // Children are centred vertically, so the icon, the texts and the trailing content line up
    // whatever the text height.
    Row(modifier.fillMaxWidth().padding(horizontal = AppDimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
        toggleRowLeadingIcon()
        // weight(1f) gives the texts all the space left after the icon and the trailing content,
        // so long text wraps instead of pushing the switch off screen.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // Null text draws no second line at all rather than an empty one.
            text?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        trailing()
    }
}

@Composable
fun ActivatePrizeButton(
    title: String,
    imageUrl: String,
    expiresIn: Int,
    state: PrizeButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    amountCents: Long = 0,
    maxAmountCents: Long = 0,
) {
    // The subtitle comes from remainingDaysLabel(expiresIn).
    ToggleRow(title, remainingDaysLabel(expiresIn), modifier) {
        // Only NotActivated is tappable. While activating, a 24 dp spinner takes the button's
        // place, so a second tap can't start another activation.
        when (state) {
            PrizeButtonState.NotActivated -> Button(onClick = onClick) { buttonLabel() }
            PrizeButtonState.IsActivating -> CircularProgressIndicator(Modifier.size(24.dp))
            PrizeButtonState.Activated -> Text(stringResource(R.string.code_prize_activated), color = MaterialTheme.colorScheme.primary)
        }
    }
}

@Composable
fun RoundUpCard(checked: Boolean, onInfoClick: () -> Unit, onToggle: (Boolean) -> Unit, amountCents: Long = 0, maxAmountCents: Long = 0) {
    ToggleRow(stringResource(R.string.code_round_up), stringResource(R.string.code_round_up_text)) {
        // The info button and the switch sit side by side in the trailing slot at their natural
        // width.
        IconButton(onClick = onInfoClick) { Row { toggleRowTrailingIcon() } }
        // The switch holds no state of its own: the caller must feed the toggled value back
        // through checked, or the switch won't move.
        Switch(checked, onToggle, Modifier.testTag("toggle_round_up"))
    }
}

@Composable
fun PaybackInfoCard(headerRes: Int?, bodyRes: Int?, amountCents: Long = 0, maxAmountCents: Long = 0) {
    // A null headerRes falls back to the default header string, a null bodyRes leaves out the text
    // line, and the trailing slot is empty.
    ToggleRow(stringResource(headerRes ?: R.string.code_payback), bodyRes?.let { stringResource(it) }) {}
}

@Composable
fun PaybackToggleCard(checked: Boolean, available: Boolean, onToggle: (Boolean) -> Unit, amountCents: Long = 0, maxAmountCents: Long = 0) {
    // available only picks the subtitle text; the switch is the same either way.
    ToggleRow(stringResource(R.string.code_payback), stringResource(if (available) R.string.code_payback_text else R.string.code_payback_login)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            firstToggleIconRowIcon()
            Switch(checked, onToggle, Modifier.testTag("toggle_payback"))
        }
    }
}

@Composable
fun TicketDisplayCard(ticketCount: Int?, amountCents: Long = 0, maxAmountCents: Long = 0) {
    // pluralStringResource picks the plural form by ticketCount and formats the count into the
    // text, so 1 gives the singular form. A null count shows the title alone.
    ToggleRow(stringResource(R.string.code_tickets), ticketCount?.let { pluralStringResource(R.plurals.code_tickets_left, it, it) }) {}
}

@Composable
fun EmployeePaybackToggle(checked: Boolean, onToggle: (Boolean) -> Unit, amountCents: Long = 0, maxAmountCents: Long = 0) {
    // No subtitle: the title is the only text.
    ToggleRow(stringResource(R.string.code_employee_card), null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            secondToggleIconRowIcon()
            Switch(checked, onToggle, Modifier.testTag("toggle_employee_card"))
        }
    }
}
