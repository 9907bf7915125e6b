/*
 * Forwards every stored field to CouponCard when invoked, so the card's arguments are captured
 * once and replayed on each call.
 */
package app.coupon.ui2

import app.coupon.ui2.CouponCard
import model.CouponState

class CouponCardContent(
    val imageUrl: String,
    val title: String,
    val subtitle: String?,
    val expiryText: String?,
    val validityText: String?,
    val usageText: String?,
    val merchantName: String?,
    val badgeCount: Int,
    val state: CouponState,
    val onActivateCouponClick: () -> Unit,
    val onDeactivateCouponClick: () -> Unit,
    val onCouponClick: () -> Unit,
    val modifier: I0.p_2?,
    val backgroundColor: Long,
    val textColor: Long,
    val accentColor: P0.t_2?,
    val borderColor: Long,
    val couponCode: String?,
    val expiryLabel: String?,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) : Function2<w0.p_2, Int, Unit> {
    override fun invoke(
        composer: w0.p_2,
        changed: Int
    ) {
        // The argument order must match CouponCard's parameters exactly, because many neighbours
        // share types such as String? and Long. The lowest bit of changedFlags is forced on before
        // w0.e_2.f0 (6 becomes 7). changedFlags1 goes through f0 unchanged, and defaultFlags is
        // passed raw.
        CouponCard(
            imageUrl,
            title,
            subtitle,
            expiryText,
            validityText,
            usageText,
            merchantName,
            badgeCount,
            state,
            onActivateCouponClick,
            onDeactivateCouponClick,
            onCouponClick,
            modifier,
            backgroundColor,
            textColor,
            accentColor,
            borderColor,
            couponCode,
            expiryLabel,
            composer,
            w0.e_2.f0(changedFlags or 1),
            w0.e_2.f0(changedFlags1),
            defaultFlags
        )
    }
}
