/*
 * Renders one page of a pager. Page 0 shows one image resource with two string resources, and
 * every other page shows a second such set, both through ParcelComposeUtils.ImageWithTitle. Each
 * branch opens with composer.Y, using its own number, and closes with composer.t(false).
 */
package app.legal.compose

import androidx.compose.foundation.layout.d_2
import app.util.ParcelComposeUtils

object HorizontalPagerItem : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(scopeArg: Any?, pageArg: Any?, composerArg: Any?, changedArg: Any?) {
        val pagerScope = scopeArg as h0.y
        val page = (pageArg as Number).toInt()
        val composer = composerArg as w0.p_2
        (changedArg as Number).toInt()
        // Any page other than 0, including negative or larger indexes, takes the second branch.
        if (page == 0) {
            // Y here and t(false) at the end enclose this branch; keep them paired when adding
            // calls.
            composer.Y(2073513116)
            val modifier = d_2.a
            val painter = A6.a_2.Q(2131165320, composer, 0)
            ParcelComposeUtils.ImageWithTitle(
                painter,
                D.e_2.d0(2131755140, composer),
                D.e_2.d0(2131755139, composer),
                modifier,
                composer,
                3072
            )
            composer.t(false)
        } else {
            composer.Y(2073886108)
            val modifier = d_2.a
            val painter = A6.a_2.Q(2131165321, composer, 0)
            ParcelComposeUtils.ImageWithTitle(
                painter,
                D.e_2.d0(2131755142, composer),
                D.e_2.d0(2131755141, composer),
                modifier,
                composer,
                3072
            )
            composer.t(false)
        }
    }
}
