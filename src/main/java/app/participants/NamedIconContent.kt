/*
 * Wraps iconTextBlock in a composer lambda that replays it with the captured name, icon, color,
 * size, modifier and click action, passing the changed bits with bit 1 set through
 * updateChangedFlags.
 */
package app.participants

import app.raffle.ui.iconTextBlock
import core.Unit
import functions.ClickAction
import functions.Function2
import graphics.ImageResource
import runtime.ComposeUtils
import runtime.Composer
import ui.Modifier

fun NamedIconContent(
    name: String, icon: ImageResource, colorLong: Long, sizeLong: Long,
    modifier: Modifier,
    onClick: ClickAction<Unit>,
    changedBits: Int
): Function2<Composer, Int, Unit> = Function2 { composer, _ ->
    iconTextBlock(
        name,
        icon,
        colorLong,
        sizeLong,
        modifier,
        onClick,
        composer,
        ComposeUtils.updateChangedFlags(changedBits or 1)
    )
    Unit.INSTANCE
}
