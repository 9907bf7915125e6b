/*
 * Lays out an offer's coupon row: the optional coupon text, then a conditions button and an
 * activation button, each of which forwards to its callback.
 */
package app.coupons

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.tellanex.app.R

/** Coupon row of an offer card: activate the coupon, or read its conditions. */
@Composable
fun CouponSection(coupon: String?, onActivateClick: () -> Unit, onInfoClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // With a null coupon the row holds only the two buttons, which are shown either way.
        if (coupon != null) Text(coupon)
        TextButton(onClick = onInfoClick) { Text(stringResource(R.string.offer_coupon_info)) }
        Button(onClick = onActivateClick) { Text(stringResource(R.string.offer_coupon_activate)) }
    }
}
