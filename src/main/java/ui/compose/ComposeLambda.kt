/*
 * Holds the arguments for one of four composables and renders the one that caseIndex selects. This
 * lets one class serve several call sites, with each case reading only the fields it needs.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.compose.support.ComposeHelpers.showPlaceholderImage
import app.coupon.ui2.CouponFilterTabs
import app.design.decodeAndSpread
import app.home.CouponTab
import app.wallet.WalletCard

class ComposeLambda(
    val caseIndex: Int,
    val content: Modifier,
    val param1: Any,
    val param2: Any,
    val text: String = "",
    val selectedTab: CouponTab? = null,
    val onTabClick: ((CouponTab) -> Unit)? = null,
    val textTitle: String = "",
    val points: (@Composable () -> Unit)? = null,
    val image: Painter? = null,
    val changed: Int = 0,
    val secondaryValue: Int = 0
) {
    @Composable operator fun invoke() {
        // Each case needs its own fields. Case 1 needs image, case 2 needs selectedTab and
        // onTabClick, and the default needs points, all non-null. Case 0 needs param1 and param2
        // of the cast types. Otherwise invoke throws. Any index other than 0, 1 or 2 renders the
        // wallet card.
        when (caseIndex) {
            0 -> showPlaceholderImage(content, changed, param1 as I0.c_2, param2 as f1.p_2)
            1 -> decodeAndSpread(text, image!!, changed, content)
            2 -> CouponFilterTabs(selectedTab!!, changed, secondaryValue, onTabClick!!, content)
            else -> WalletCard(textTitle, content, changed, points!!)
        }
    }
}
