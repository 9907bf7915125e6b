/*
 * Shows the preview gallery label as button text, styled from the composition local r2_2.a, and
 * skips the work when Compose reports that nothing changed.
 */
package app.ui.buttons

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import app.R
import t0.q2
import t0.r2_2
import t0.j2_2

object PlainButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, fl: Int) {
        // For example, fl = 0x10 can skip, while fl = 0x11 always redraws because its low bit is
        // set.
        if ((fl and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Unlike PennyButtonContent, the color stays 0L here and the last mask is 65534
            // instead of 65530.
            j2_2.b(
                D.e_2.d0(R.string.preview_gallery_btn, composer),
                null as Modifier?,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.consume(r2_2.a) as q2).c,
                composer,
                0,
                0,
                65534
            )
        }
    }
}
