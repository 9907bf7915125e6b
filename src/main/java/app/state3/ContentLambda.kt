/*
 * Reruns AlphaContent.renderContent when the composer restarts its group, carrying the arguments
 * and the original changed flags of the call that registered it. type records which exit of
 * renderContent created it: 0 for the zero-alpha return and 1 for the normal end. Both branches
 * make the same call.
 */
package app.state3

import core.Unit
import functions.Function2
import functions.ItemContentSlot
import kotlin.jvm.internal.Lambda
import runtime.ComposeUtils
import runtime.Composer
import uicore.Modifier

class ContentLambda(
    val alphaContent: AlphaContent,
    val modifier: Modifier,
    val content: ItemContentSlot,
    val updateSlotIds: Int,
    val type: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when (type) {
            0 -> {
                // The lowest bit is inside renderContent's skip mask but not part of 1170. So as
                // long as updateChangedFlags keeps it, this rerun cannot take the skip path.
                val flags = ComposeUtils.updateChangedFlags(updateSlotIds or 1)
                alphaContent.renderContent(modifier, content, composer, flags)
                return Unit.INSTANCE
            }
            else -> {
                val flags = ComposeUtils.updateChangedFlags(updateSlotIds or 1)
                alphaContent.renderContent(modifier, content, composer, flags)
                return Unit.INSTANCE
            }
        }
    }
}
