/*
 * Bottom-sheet content for the Benefits tab, chosen by a HomeSheet value. HomeContentState maps
 * the raffle row's prize ids to expiry badges. HomeSheetContent collects the rewards view model's
 * state with lifecycle awareness, so it stops collecting while the screen is below STARTED. Every
 * sheet ends with a close button, and a null sheet shows only that button.
 */
package app.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.prize.RafflePrize
import app.theme.AppDimens
import de.tellanex.app.R

/** The sheets of the classic Benefits tab. */
enum class HomeSheet { Payback, Onboarding, Vouchers }

/** Content of the Benefits tab's bottom sheet: the PAYBACK points, the onboarding or the vouchers. */
@Composable
fun HomeSheetContent(
    sheet: HomeSheet?,
    viewModel: RewardsViewModel,
    onVouchersLoginClick: () -> Unit,
    onClose: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxWidth().padding(AppDimens.spacingL)) {
        when (sheet) {
            HomeSheet.Payback -> {
                Text(stringResource(R.string.benefits_payback_title), style = MaterialTheme.typography.titleLarge)
                // Only a LoggedIn state carries points; any other state, or null points, shows the
                // login text instead.
                val payback = uiState.paybackState as? LoggedIn
                Text(payback?.points?.let { stringResource(R.string.wallet_points_template, it) } ?: stringResource(R.string.payback_card_login))
            }
            HomeSheet.Onboarding -> Text(stringResource(R.string.benefits_onboarding_text))
            HomeSheet.Vouchers -> {
                Text(stringResource(R.string.payback_card_vouchers), style = MaterialTheme.typography.titleLarge)
                // onClose runs first, then onVouchersLoginClick, so the sheet's own close is
                // always requested before the login starts.
                Button(onClick = { onClose(); onVouchersLoginClick() }) { Text(stringResource(R.string.payback_card_login)) }
            }
            null -> Unit
        }
        TextButton(onClick = onClose) { Text(stringResource(R.string.benefits_close)) }
    }
}

/** What the Benefits tab draws over its content: a badge on each prize of the raffle row, its days left. */
class HomeContentState {
    /** The raffle row's prizes by their id; the screen sets them from its state. */
    var prizes: Map<String, RafflePrize> = emptyMap()

    /**
     * Draws nothing for an id missing from prizes. prizes is a plain var, not Compose state, so
     * assigning it does not by itself cause a recomposition.
     */
    @Composable
    fun PrizeBadge(prizeId: String) {
        // The badge count is the prize's days until expiry, so a prize that has already ended gets
        // the expired label.
        prizes[prizeId]?.let { CountBadge(it.getDaysUntilExpiry()) }
    }
}
