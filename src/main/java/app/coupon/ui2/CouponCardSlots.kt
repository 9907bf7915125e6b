/*
 * Builds the loyalty coupon card. CouponListItem feeds a coupon holder's data into CouponCard, and
 * the two slot factories return composable lambdas for the ticket's upper and lower halves. In the
 * lower half the coupon's state decides both the button colour and which callback a tap runs, so
 * both follow the same CouponState cases.
 */
package app.coupon.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.coupon.model.CouponState
import app.home.CouponHolder
import app.theme.AppColors
import app.theme.AppDimens
import coil.compose.AsyncImage

/** One coupon of the loyalty list as a ticket card (the row the list's item renderer draws). */
@Composable
fun LazyItemScope.CouponListItem(
    holder: CouponHolder,
    onActivateCouponClick: (CouponHolder) -> Unit,
    onDeactivateCouponClick: (CouponHolder) -> Unit,
    onCouponClick: (CouponHolder) -> Unit,
) {
    val coupon = holder.coupon
    val texts = coupon.couponTexts
    // Arguments are positional. The first image's URL is used, or an empty string when the coupon
    // has no image, and headline goes in twice. The modifier pads start, top and end but not the
    // bottom, so the space between cards comes from each card's top padding.
    CouponCard(
        coupon.images.firstOrNull()?.imageUrl ?: "",
        texts.headline,
        texts.incentive,
        texts.validity,
        texts.articleDescription,
        texts.grammature,
        texts.headline,
        0,
        coupon.status,
        { onActivateCouponClick(holder) },
        { onDeactivateCouponClick(holder) },
        { onCouponClick(holder) },
        Modifier.fillMaxWidth().padding(start = AppDimens.paddingMedium, top = AppDimens.paddingMedium, end = AppDimens.paddingMedium),
        activateButtonText = null,
        deactivateButtonText = null,
    )
}

/** The ticket's upper part: the coupon image beside its value, title and notes. */
fun CouponCardUpperContent(
    textColor: Color,
    backgroundColor: Color,
    imageUrl: String,
    imageContentDescription: String?,
    borderColor: Color?,
    title: String,
    merchantName: String?,
    expiryText: String?,
    validityText: String?,
    usageText: String?,
    imageRes: Int,
    highlightColor: Color,
): @Composable () -> Unit = {
    val text = if (textColor.isSpecified) textColor else AppColors.primaryText
    Row(
        Modifier.fillMaxWidth()
            .background(if (backgroundColor.isSpecified) backgroundColor else Color.White)
            .padding(12.dp),
    ) {
        // The image has a fixed size of 96 dp. Unspecified colours fall back to the theme's
        // primary text colour for the text and to white for the background.
        AsyncImage(imageUrl, imageContentDescription, Modifier.size(96.dp))
        Column(Modifier.padding(start = 12.dp)) {
            // The merchant line appears only when merchantName is non-null, and it uses
            // highlightColor rather than the text colour.
            merchantName?.let { Text(it, color = highlightColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge) }
            Text(title, color = text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
            // Notes render in the order validity, usage, expiry, and null or blank ones are
            // dropped, so (" ", "2x", null) shows only "2x".
            listOfNotNull(validityText, usageText, expiryText).filter { it.isNotBlank() }.forEach {
                Text(it, color = AppColors.secondaryText, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The ticket's lower part: the button that activates an available coupon and deactivates an activated one. */
fun CouponCardLowerContent(
    backgroundColor: Color,
    state: CouponState,
    onActivateCouponClick: () -> Unit,
    onDeactivateCouponClick: () -> Unit,
    activateButtonText: String?,
    deactivateButtonText: String?,
): @Composable () -> Unit = {
    Box(Modifier.background(if (backgroundColor.isSpecified) backgroundColor else Color.White).fillMaxWidth().padding(12.dp)) {
        // Grey while a status change is pending or failed.
        val containerColor = when (state) {
            // Available is drawn in the primary text colour and Activated in the accent colour;
            // every other state, Disabled included, takes the overlay colour.
            CouponState.Available -> AppColors.primaryText
            CouponState.Activated -> AppColors.accent
            else -> AppColors.overlay
        }
        // The button stays enabled in every state, but a tap calls a callback only for Available
        // (activate) or Activated (deactivate); pending, failed and Disabled coupons ignore the
        // tap.
        Button(
            onClick = {
                when (state) {
                    CouponState.Available -> onActivateCouponClick()
                    CouponState.Activated -> onDeactivateCouponClick()
                    else -> Unit
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = Color.White),
            content = PennyComposable(state, activateButtonText, Color.White, deactivateButtonText),
        )
    }
}
