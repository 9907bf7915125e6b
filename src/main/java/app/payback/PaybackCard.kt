/*
 * Draws the PAYBACK card in one of two forms. The login form shows the login and info buttons. The
 * account form shows the card number, the points, the e-coupon and voucher buttons when they are
 * switched on, the services, the link to the app and the logout. Every button only calls its
 * callback; the card decides nothing beyond which buttons appear.
 */
package app.payback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.coupon.LoggedIn
import app.coupon.PaybackState
import app.theme.AppDimens
import de.tellanex.app.R

/**
 * The PAYBACK card of the Benefits tab: logged out, the login and the info; logged in, the card
 * number and points, the e-coupons, the vouchers (when switched on), the services and the logout.
 */
@Composable
fun PaybackCard(
    payback: PaybackState,
    isLoggedIn: Boolean,
    onLoginClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onInfoClick: () -> Unit,
    onEcouponsClick: () -> Unit,
    onServicesClick: () -> Unit,
    onVouchersClick: () -> Unit,
    onOpenAppClick: () -> Unit,
    onPointsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(modifier.fillMaxWidth().padding(horizontal = AppDimens.spacingL)) {
        Column(Modifier.padding(AppDimens.spacingL), verticalArrangement = Arrangement.spacedBy(AppDimens.spacingS)) {
            val loggedIn = payback as? LoggedIn
            // Both conditions must hold for the account form: the caller must report a login, and
            // the state must be LoggedIn. If either is missing, the login form is shown, so there
            // is never an account form without card data.
            if (!isLoggedIn || loggedIn == null) {
                Button(onClick = onLoginClick) { Text(stringResource(R.string.payback_card_login)) }
                TextButton(onClick = onInfoClick) { Text(stringResource(R.string.more_info_button_text)) }
            } else {
                Text(loggedIn.cardNumber)
                TextButton(onClick = onPointsClick) {
                    // Points that are null are shown as "0" in the template.
                    Text(stringResource(R.string.wallet_points_template, loggedIn.points ?: "0"))
                }
                // The e-coupons and vouchers buttons each follow their own flag in the logged-in
                // state; the services button below is always shown.
                if (loggedIn.couponsEnabled) OutlinedButton(onClick = onEcouponsClick) { Text(stringResource(R.string.payback_card_ecoupons)) }
                if (loggedIn.vouchersEnabled) OutlinedButton(onClick = onVouchersClick) { Text(stringResource(R.string.payback_card_vouchers)) }
                OutlinedButton(onClick = onServicesClick) { Text(stringResource(R.string.entitlements_title)) }
                TextButton(onClick = onOpenAppClick) { Text(stringResource(R.string.payback_card_open_app)) }
                // Only reports the tap; any confirmation or logout work happens in the caller.
                TextButton(onClick = onLogoutClick) { Text(stringResource(R.string.payback_logout_confirm)) }
            }
        }
    }
}
