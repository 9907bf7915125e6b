package app.ui4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

object SkippableContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // Empty content: only skip the group when recomposition allows it
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
