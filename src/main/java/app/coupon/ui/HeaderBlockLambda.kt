/*
 * Wraps a CouponHeader call in a composable function object that captures its arguments, so the
 * header can be invoked again with the same values.
 */
package app.coupon.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import components.CouponHeader

class HeaderBlockLambda(
    val icon: Painter,
    val headline: String,
    val body: String,
    val modifier: Modifier,
    val iconSize: Dp,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    // Recomposes the header with the flags of its first call
    override operator fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The stored flags, with their lowest bit set, go
        // through updateChangedFlags instead.
        CouponHeader(icon, headline, body, modifier, iconSize, composer, updateChangedFlags(changedFlags or 1))
    }
}
