/*
 * Composable content lambdas chosen by kind: contentLoading (kind 0) shows a LoadingIndicator with
 * default arguments, and plain (any other kind) emits nothing.
 */
package app.raffle2

import androidx.compose.runtime.Composer
import loading.LoadingIndicator

class LayoutContent(
    private val kind: Int,
) : Function3<d0.u_2, Composer, Int, Unit> {
    override fun invoke(receiver: d0.u_2, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The group is skipped only when composer.skipping holds and changed and 0x11
                // equals 16: changed 16 gives 16 and may skip, while 17 gives 17 and always
                // composes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    LoadingIndicator(null, null, 0f, composer, 0, 7)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        val contentLoading = LayoutContent(0)
        val plain = LayoutContent(1)
    }
}
