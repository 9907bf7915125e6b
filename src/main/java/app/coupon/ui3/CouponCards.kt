/*
 * Renders a coupon.Coupon as a card with its discount, title, subtitle, a shopping-list switch and
 * a details button, and leaves every action to the caller's callbacks.
 */
package app.coupon.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.AppDimens
import coupon.Coupon
import de.tellanex.app.R

/**
 * A coupon card of the classic Benefits tab (the written-out form of renderCoupon, whose
 * decompiled body stays out): discount, title and subtitle; a tap opens the coupon, the details
 * button its conditions; the switch is on while the coupon is on the shopping list (quantity).
 */
@Composable
fun CouponUi(
    coupon: Coupon,
    quantity: Int,
    onCouponClick: () -> Unit,
    onCardAction: () -> Unit,
    onStateChange: (Boolean) -> Unit,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its size and padding shape the tap area; a tap on the
    // card outside the switch and the details button runs onCouponClick.
    Card(modifier.clickable(onClick = onCouponClick)) {
        Column(Modifier.padding(AppDimens.spacingL)) {
            Text(coupon.discount, style = MaterialTheme.typography.titleLarge, color = AppColors.accent)
            Text(coupon.title, style = MaterialTheme.typography.titleMedium)
            Text(coupon.subtitle, color = AppColors.textSecondary)
            // The switch keeps no state of its own. It shows on for quantity 1 or more and off for
            // 0, and it only moves once the caller passes a new quantity after onStateChange.
            Switch(checked = quantity > 0, onCheckedChange = onStateChange)
            TextButton(onClick = onDetailsClick) { Text(stringResource(R.string.more_info_button_text)) }
        }
    }
}
