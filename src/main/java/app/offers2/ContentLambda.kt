/*
 * Serves five Compose content slots from one function class, chosen by kind: a progress indicator,
 * a grid item built from AppDimens.itemSpacing, and a coupon pager, brochure pager or collection
 * header for a string. Each call casts p2 to p_2 and p3 to an Int of changed bits, and always
 * returns Unit.
 */
package app.offers2

import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.Modifier
import app.loading.ProgressIndicator
import app.pager.BrochurePager
import app.pager.CollectionHeader
import app.pager.CouponPager
import app.theme.AppDimens
import d0.e_2
import w0.p_2

class ContentLambda(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as p_2
        when (kind) {
            // content of ContentLoadingLayout
            0 -> {
                val changed = (p3 as Number).toInt()
                // Drawing is replaced by composer.R() only when bit 0x10 is set, bit 0x01 is clear
                // and composer.C() is true; changed 16 can take that path, but 17 cannot.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    ProgressIndicator(null, null, 0.0f, composer, 0, 7)
                }
            }
            // content of a grid item
            1 -> {
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    e_2.b(d_2.c(Modifier, AppDimens.itemSpacing), composer)
                }
            }
            // Kinds 2, 3 and the else branch differ only in the composable called, and p1 must be
            // a String or the cast throws.
            2 -> {
                val text = p1 as String
                var changed = (p3 as Number).toInt()
                // When bits 2 and 4 are both clear, composer.h(text) picks one of them: true sets
                // 4, false sets 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(text)) 4 else 2
                }
                // Starting from changed 16, h false gives 18, which may skip, while h true gives
                // 20, which always draws.
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    CouponPager(text, null, composer, changed and 0xe)
                }
            }
            3 -> {
                val text = p1 as String
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(text)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    BrochurePager(text, null, composer, changed and 0xe)
                }
            }
            else -> {
                val text = p1 as String
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(text)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    CollectionHeader(text, null, composer, changed and 0xe)
                }
            }
        }
        return Unit
    }

    /**
     * Shared instances for kinds 0 to 4; any kind outside 0 to 3 takes the else branch, just like
     * kind 4.
     */
    companion object {
        @JvmField
        val loadingContent = ContentLambda(0)

        @JvmField
        val gridItem = ContentLambda(1)

        @JvmField
        val couponPager = ContentLambda(2)

        @JvmField
        val brochurePager = ContentLambda(3)

        @JvmField
        val collectionHeader = ContentLambda(4)
    }
}
