package app.ui6

import d0.u_2
import w0.p_2

/**
 * Content loading layout lambda wrapper.
 */
object ContentLoadingLayoutLambda : (u_2, p_2, Int) -> Unit {
    /**
     * Bit 0x1 clear with bit 0x10 set is the only combination that may skip; anything else always
     * renders.
     */
    override fun invoke(scope: u_2, composer: p_2, flags: Int) {
        // Skips when the inputs are unchanged and the composer allows skipping.
        if ((flags and 0x11) == 0x10 && composer.C()) {
            composer.R()
        } else {
            // Renders with a null first argument and zero flags, so nothing from the caller is
            // forwarded.
            ContentLoadingContent(null, composer, 0)
        }
    }
}
