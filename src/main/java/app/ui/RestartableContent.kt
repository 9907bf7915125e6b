package app.ui

import androidx.compose.runtime.Composer
import d0.z_2

object RestartableContent : (z_2, Composer?, Int) -> Unit {

    // Empty content; only skips to the group end when recomposition can be skipped.
    override fun invoke(
        scope: z_2,
        composer: Composer?,
        changed: Int
    ) {
        // Bit pattern 16 in the low mask 0x11 means no argument changed, so when the composer
        // allows skipping nothing is re-emitted.
        if ((changed and 0x11) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        }
    }

}
