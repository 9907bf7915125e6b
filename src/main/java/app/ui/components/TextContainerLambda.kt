/*
 * Replays a text-container call with the captured modifier, size and Long colour, and hands on an
 * inner composable of the same (Composer, Int) type, so these objects can nest.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.rows.ActionRow

// Restarts ActionRow.TextContainer with the captured arguments on recomposition.
class TextContainerLambda(
    @JvmField val modifier: Modifier,
    @JvmField val dipSize: Float,
    @JvmField val color: Long,
    @JvmField val textContainer: (Composer, Int) -> Unit,
    @JvmField val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ActionRow.TextContainer(
            modifier,
            dipSize,
            color,
            textContainer,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
