/*
 * Stores the nine arguments of a RevealCanvasScreen call and replays them with the composer it is
 * given, so the screen can be recomposed with the same inputs.
 */
package app.itemsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.reveal.RevealCanvasState

/**
 * Restart lambda that recomposes [RevealCanvasScreen] with the captured arguments.
 */
internal class RevealOverlayLambda(
    private val index: Int,
    private val revealCanvasState: RevealCanvasState,
    private val onOverviewClick: (Any?, Any?, Any?) -> Unit,
    private val onOfferLongClick: (Any?) -> Unit,
    private val onCouponLongClick: (Any?) -> Unit,
    private val onBackClick: () -> Unit,
    private val modifier: Modifier,
    private val config: RevealCanvasConfig,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Only the composer is used; the Int argument i is ignored in favour of the stored changed
     * value.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Unlike RevealContentLambda there is a single flag word, so only changed gets its lowest
        // bit set, for example 2 becomes 3.
        RevealCanvasScreen(
            index,
            revealCanvasState,
            onOverviewClick,
            onOfferLongClick,
            onCouponLongClick,
            onBackClick,
            modifier,
            config,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
