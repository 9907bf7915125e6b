/*
 * Captures every argument of one ItemSheet call so the composition can run that call again later.
 * invoke passes the stored scope, state, list, flags, callbacks and modifier to ItemSheet in the
 * same order, together with the composer it receives.
 */
package app.itemsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.reveal.RevealOverlayScope
import app.sheet.ItemSheetState
import kotlinx.collections.immutable.ImmutableList

/** Restart lambda that calls [ItemSheet] again with the captured arguments on recomposition. */
class ItemSheetContent(
    val scope: RevealOverlayScope,
    val sheetState: ItemSheetState,
    val items: ImmutableList<*>,
    val position: Int,
    val expanded: Boolean,
    val onOfferLongClick: (Any?) -> Any?,
    val onCouponLongClick: (Any?) -> Any?,
    val onOpenClick: () -> Any?,
    val onCloseClick: () -> Any?,
    val onIncreaseClick: (Any?) -> Any?,
    val onDecreaseClick: (Any?) -> Any?,
    val onItemClick: (Any?) -> Any?,
    val modifier: Modifier,
    val onSheetPositioned: (Any?) -> Any?,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming flags argument is unused. changed gets its lowest bit set before
     * updateChangedFlags, so 0 becomes 1 and 6 becomes 7, while changed1 is passed on without that
     * bit.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ItemSheet(
            scope,
            sheetState,
            items,
            position,
            expanded,
            onOfferLongClick,
            onCouponLongClick,
            onOpenClick,
            onCloseClick,
            onIncreaseClick,
            onDecreaseClick,
            onItemClick,
            modifier,
            onSheetPositioned,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
        )
    }
}
