/*
 * Lays out a coupon's detail page as one scrolling column: a close button, a slot the caller
 * fills, the title, the size, the remaining days, the one action the coupon's status allows, and
 * then the fine print. The texts come from coupon.couponTexts. The subtitle, the colours and the
 * remaining days are computed by the caller and passed in, and the activate and deactivate
 * callbacks only report the tap.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.coupon.model.Coupon
import app.coupon.model.CouponState
import app.coupon.remainingDaysLabel
import app.theme.AppColors
import de.tellanex.app.R

/** The coupon detail body: texts, remaining days and the activate / deactivate button by state. */
@Composable
fun CouponDetails(
    coupon: Coupon,
    subtitle: String,
    buttonColorHighlight: Color,
    remainingDays: Int,
    remainingDaysColor: Color,
    onActivate: () -> Unit,
    onDeactivate: () -> Unit,
    content: @Composable () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier?
) {
    val texts = coupon.couponTexts
    // A null modifier falls back to a plain Modifier; scrolling is applied before padding, so the
    // padding scrolls with the content.
    Column((modifier ?: Modifier).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.benefits_close)) }
        content()
        // The subtitle stacks headline, incentive, article description and condition (mapCouponStatus).
        Text(subtitle.ifEmpty { texts.headline }, style = MaterialTheme.typography.titleLarge)
        // Null and empty grammature are both skipped, so no blank line appears.
        texts.grammature?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        Text(remainingDaysLabel(remainingDays), color = remainingDaysColor)
        // The text dark on a light status colour (an activated coupon's highlight), white on the others.
        val colors = ButtonDefaults.buttonColors(containerColor = buttonColorHighlight,
            contentColor = if (buttonColorHighlight.luminance() > 0.5f) AppColors.textPrimary else Color.White)
        // Any status not listed below shows a spinner instead of a button, so no second request
        // can start from this screen.
        when (coupon.status) {
            // a failed request leaves the coupon as it was: its button is offered again
            CouponState.Available, CouponState.ActivatedFailed -> Button(onActivate, Modifier.fillMaxWidth(), colors = colors) {
                Text(stringResource(R.string.coupon_activate))
            }
            CouponState.Activated, CouponState.AvailableFailed -> Button(onDeactivate, Modifier.fillMaxWidth(), colors = colors) {
                Text(stringResource(R.string.coupon_deactivate))
            }
            // A disabled coupon shows no button at all.
            CouponState.Disabled -> Unit
            else -> CircularProgressIndicator()
        }
        // The fine print always appears in this order; null and empty texts are left out.
        listOfNotNull(texts.redemption, texts.explanation, texts.redemptionConditions, texts.remarks, texts.validity, texts.combinability)
            .filter { it.isNotEmpty() }.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

/** Shown when the coupon is not (or no longer) in the user's list. */
@Composable
fun CouponEmptyState(modifier: Modifier?) {
    // Uses the same null-modifier fallback and padding as the detail body.
    Text(stringResource(R.string.coupon_not_found), (modifier ?: Modifier).padding(16.dp))
}
