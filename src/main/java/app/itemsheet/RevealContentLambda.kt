/*
 * Holds every argument of one OfferBottomSheet call so that the same call can be replayed later
 * with a new composer. The invoke method passes the stored values through unchanged, in the order
 * OfferBottomSheet declares them.
 */
package app.itemsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.collections.EntitlementList
import app.pager.ItemPagerState
import app.reveal.LayoutHolder
import app.reveal.RevealableState

/**
 * Restart lambda that recomposes [OfferBottomSheet] with the captured arguments.
 */
internal class RevealContentLambda(
    private val layoutHolder: LayoutHolder,
    private val pagerState: ItemPagerState,
    private val revealState: RevealableState,
    private val pages: EntitlementList,
    private val enabled: Boolean,
    private val editable: Boolean,
    private val onIncreaseClick: (Any?) -> Unit,
    private val onDecreaseClick: (Any?) -> Unit,
    private val onOfferLongClick: (Any?) -> Unit,
    private val onCouponLongClick: (Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument p1 is not read; the change flags come from the stored changed and changed1
     * instead.
     */
    override fun invoke(p0: Composer, p1: Int) {
        // ORing 1 into changed sets its lowest bit (for example 6 becomes 7), which the Compose
        // runtime reads as a forced recomposition; changed1 is passed through without that bit,
        // since only the first flag word carries it.
        OfferBottomSheet(
            layoutHolder,
            pagerState,
            revealState,
            pages,
            enabled,
            editable,
            onIncreaseClick,
            onDecreaseClick,
            onOfferLongClick,
            onCouponLongClick,
            onItemClick,
            modifier,
            p0,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
