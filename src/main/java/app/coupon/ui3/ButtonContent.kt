/*
 * Supplies two fixed composable content bodies chosen by kind. Kind 0 shows the
 * back_to_points_option text in the body typography style, and every other kind shows the info
 * icon followed by the check_mark icon. The two shared instances in the companion cover both
 * cases, and each body can skip itself on recomposition.
 */
package app.coupon.ui3

import image.Logger
import layout.CheckCodeContinuation
import material.LocalTypography
import material.MaterialTypography
import material.TextComposable
import resources.BundleDecoder
import runtime.Composer
import ui.ModifierCompanion
import util.CrashLogger

class ButtonContent(@JvmField val kind: Int) : Function3<CheckCodeContinuation, Composer, Int, Unit> {
    override fun invoke(column: CheckCodeContinuation, composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when the 0x11 bits of the flags equal 16 and the
                // composer reports skipping; otherwise the content is emitted again.
                if ((i and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable.text(BundleDecoder.string(R.string.back_to_points_option, composer), androidx.compose.foundation.layout.a_2.o(ModifierCompanion.base, 25f, 0.0f, 2),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(LocalTypography.local) as MaterialTypography).bodyStyle, composer, 48, 0, 65532)
                }
            }
            else -> {
                if ((i and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.base
                    val size = 25f
                    // Both icon modifiers start from the same base modifier and reuse the 25f size
                    // value, but in different argument slots.
                    val startPadded = androidx.compose.foundation.layout.a_2.q(modifier, size, 0.0f, 10f, 0.0f, 10)
                    Logger.icon(CrashLogger.painter(R.drawable.info, composer, 0), null, startPadded, null, null, 0.0f, null, composer, 432, 120)
                    val endPadded = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 0.0f, size, 0.0f, 11)
                    Logger.icon(CrashLogger.painter(R.drawable.check_mark, composer, 0), null, endPadded, null, null, 0.0f, null, composer, 432, 120)
                }
            }
        }
    }

    companion object {
        @JvmField
        val textButtonContent = ButtonContent(0)

        @JvmField
        val iconButtonContent = ButtonContent(1)
    }
}
