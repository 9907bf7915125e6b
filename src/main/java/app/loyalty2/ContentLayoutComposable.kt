/*
 * Composes DispatchersFactory.ContentLayout, passing null and zero flags; the scope argument is
 * not used.
 */
package app.loyalty2

import androidx.compose.runtime.Composer
import d0.u_2
import screens.DispatchersFactory

object ContentLayoutComposable : (u_2, Composer, Int) -> Unit {

    override fun invoke(scope: u_2, composer: Composer, flags: Int) {
        // Flags 0x10 mask to 16, so a skipping composer skips the group, while 0x11 masks to 17
        // and composes.
        if ((flags and 0x11 != 16 || !composer.skipping)) {
            DispatchersFactory.ContentLayout(null, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
