/*
 * Adapts a three-argument call to E1.b: it casts the arguments to s1_2 data, a p_2 composer and an
 * Int flag mask, then either calls composer.R() or passes the data to E1.b with
 * Colors.paletteColor2 and one content color used twice.
 */
package app.compose

import app.theme.Colors
import t0.E1
import t0.s1_2
import w0.p_2

object ContentSlot : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val data = p1 as s1_2
        val composer = p2 as p_2
        var changed = (p3 as Number).toInt()
        if ((changed and 6) == 0) {
            // For example, p3 = 16 with composer.h(data) false gives 18, which matches the test
            // below; with h true it gives 20, whose 0x13 bits are 16, so E1.b runs.
            changed = changed or if (composer.h(data)) 4 else 2
        }
        // Skips the content when the data is unchanged
        if ((changed and 0x13) == 18 && composer.C()) {
            composer.R()
        } else {
            val contentColor = P0.t_2.f
            E1.b(
                data,
                null,
                false,
                null,
                Colors.paletteColor2,
                contentColor,
                contentColor,
                0L,
                0L,
                composer,
                (changed and 0xe) or 0x1b6000,
                398
            )
        }
    }
}
