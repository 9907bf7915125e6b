/*
 * Adapts a two-argument composable callback into a call to BundleDecoder.render. It passes along
 * the captured modifier source, layout state, flags, click action and content, together with the
 * composer received at call time.
 */
package app.ui.overlay

import screens.BundleDecoder
import callbacks.ClickAction
import callbacks.PairCallback
import sources.ScreenSource
import kotlin.jvm.internal.Lambda
import states.AnimatedFloatState
import states.CompositionHost
import states.ComposeUtils

class ComposableInvoker(
    private val modifierSource: ScreenSource,
    private val layoutInfo: AnimatedFloatState,
    private val flags: Long,
    private val onChange: ClickAction,
    private val content: ContentScope,
    private val changedBits: Int,
) : Lambda<Any?>(2), PairCallback {
    override fun invoke(input: Any?, changed: Any?): Any? {
        val composer = input as CompositionHost
        (changed as Number).toInt()
        // Bit 1 is forced on in the captured changedBits before ComposeUtils.updateFlags converts
        // them.
        val updatedBits = ComposeUtils.updateFlags(changedBits or 1)
        BundleDecoder.render(modifierSource, layoutInfo, flags, onChange, content, composer, updatedBits)
        return Unit
    }
}
