/*
 * Renders the wallet screen's top bar and its three point cards. WalletBody reads the state as
 * Data when it can. Otherwise every card gets null and shows the loading text instead of points,
 * so the layout stays the same while the balance loads.
 */
package app.wallet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppDimens
import de.tellanex.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WalletAppBar(onBackClick: () -> Unit) {
    // The back control is a text button with the back string rather than an icon, and it only
    // calls onBackClick.
    TopAppBar(
        title = { Text(stringResource(R.string.wallet_title)) },
        navigationIcon = {
            TextButton(onBackClick) { Text(stringResource(R.string.benefits_back)) }
        },
    )
}

/** Total points on top, then available and blocked points; "…" in each while loading. */
@Composable
internal fun WalletBody(uiState: WalletItem, contentPadding: PaddingValues) {
    val data = uiState as? Data
    // One helper for all three cards keeps the rule that null means loading in one place. Any
    // state other than Data makes data null, so all three cards call points(null).
    val points: @Composable (String?) -> Unit = { if (it == null) LoadingText() else PointsText(it) }
    WalletContent(
        header = { WalletCard(stringResource(R.string.wallet_total_points)) { points(data?.totalPoints) } },
        body = {
            WalletCard(stringResource(R.string.wallet_available_points), Modifier.padding(top = AppDimens.contentPadding)) {
                points(data?.availablePoints)
            }
        },
        footer = {
            WalletCard(stringResource(R.string.wallet_blocked_points), Modifier.padding(top = AppDimens.contentPadding)) {
                points(data?.blockedPoints)
            }
        },
        modifier = Modifier.padding(contentPadding),
    )
}
