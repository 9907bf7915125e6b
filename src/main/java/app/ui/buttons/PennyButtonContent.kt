/*
 * Draws the inside of a button row, which is a 24f progress indicator while loading and the penny
 * label text otherwise. Each branch has its own replaceable group key, so Compose can keep the two
 * layouts apart when loading changes between calls.
 */
package app.ui.buttons

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import P0.t_2
import app.R
import app.theme.AppColors
import androidx.compose.ui.text.TextStyle
import t0.q2
import t0.r2_2
import t0.j2_2
import progress.ProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.d_2

class PennyButtonContent(val loading: Boolean, val primary: Boolean): Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, fl: Int) {
        // The check holds when bit 0x10 is set and bit 0x1 is clear; for example, fl = 16 with a
        // skipping composer keeps the previous output.
        if ((fl and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (loading) {
            composer.startReplaceableGroup(-920618399)
            ProgressIndicator.Indicator(
                d_2.j(
                    Modifier,
                    24f
                ),
                null,
                0f,
                composer,
                6,
                6
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-920533397)
            val buttonLabel: String = D.e_2.d0(R.string.button_penny, composer)
            // The text style is field c of the value read from the composition local r2_2.a.
            val labelSmall: TextStyle = (composer.consume(r2_2.a) as q2).c
            // Primary buttons take t_2.k, and all other buttons take AppColors.paletteColor7.
            val color: Long = if (primary) t_2.k else AppColors.paletteColor7
            j2_2.b(buttonLabel, null as Modifier?, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelSmall, composer, 0, 0, 65530)
            composer.endReplaceableGroup()
        }
    }
}
