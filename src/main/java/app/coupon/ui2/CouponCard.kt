/*
 * Assembles a coupon card from an upper section, a lower section and a frame, then lays them out
 * in two subcomposition passes. CouponCard builds all three lambdas and hands them to
 * CouponCardFrame. CouponCardFrame measures the upper section alone, gives its height to the
 * frame, and lets the frame compose both sections inside the card.
 */
package app.coupon.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import app.coupon.model.CouponState
import app.theme.AppColors

@Composable
fun CouponCard(
    imageUrl: String,
    title: String,
    merchantName: String?,
    expiryText: String?,
    validityText: String?,
    usageText: String?,
    imageContentDescription: String?,
    imageRes: Int,
    state: CouponState,
    onActivateCouponClick: () -> Unit,
    onDeactivateCouponClick: () -> Unit,
    onCouponClick: () -> Unit,
    modifier: Modifier,
    textColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    borderColor: Color? = null,
    highlightColor: Color = AppColors.couponHighlight,
    activateButtonText: String?,
    deactivateButtonText: String?,
) {
    // modifier and onCouponClick reach the card only through the frame, while CouponCardFrame
    // itself keeps its default Modifier.
    CouponCardFrame(
        upperContent = CouponCardUpperContent(
            textColor,
            backgroundColor,
            imageUrl,
            imageContentDescription,
            borderColor,
            title,
            merchantName,
            expiryText,
            validityText,
            usageText,
            imageRes,
            highlightColor
        ),
        lowerContent = CouponCardLowerContent(
            backgroundColor,
            state,
            onActivateCouponClick,
            onDeactivateCouponClick,
            activateButtonText,
            deactivateButtonText
        ),
        frame = CouponBannerLayout(modifier, backgroundColor, onCouponClick)
    )
}

@Composable
fun CouponCardFrame(
    upperContent: @Composable () -> Unit,
    lowerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    frame: @Composable (Int, @Composable () -> Unit, @Composable () -> Unit) -> Unit
) {
    // The upper content is composed twice: once under the "upper" slot just to read its tallest
    // height, which is 0 if it emits nothing, and again inside the frame. The first copy is never
    // placed.
    SubcomposeLayout(modifier) { constraints ->
        // The upper content is measured first so the frame can shape itself around its height
        val upperHeight = subcompose("upper", upperContent)
            .maxOfOrNull { it.measure(constraints).height } ?: 0
        // Example: an upper section 120 px tall leads to frame(120, …), so CouponBannerLayout
        // builds TicketShape(48f, 120f).
        val placeables = subcompose("frame") { frame(upperHeight, upperContent, lowerContent) }
            .map { it.measure(constraints) }
        // The layout takes the widest and tallest frame placeable, and each one is placed at the
        // origin, so several placeables would overlap.
        layout(placeables.maxOfOrNull { it.width } ?: 0, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
