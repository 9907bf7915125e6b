/*
 * Captures the full argument list of an annotated-text row, including the padding, two Long
 * colours, text style and the x_2 attribute, so the same call can be replayed. The arguments are
 * forwarded in declaration order with the Composer.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.rows.ActionRow
import d0.V_2
import v1.x_2

// Restarts ActionRow.Text with the captured arguments on recomposition.
class TextComposableLambda(
    @JvmField val text: AnnotatedString,
    @JvmField val modifier: Modifier,
    @JvmField val dipSize: Float,
    @JvmField val contentPadding: V_2,
    @JvmField val textColor: Long,
    @JvmField val backgroundColor: Long,
    @JvmField val style: TextStyle,
    @JvmField val textAttribute: x_2,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        ActionRow.Text(
            text,
            modifier,
            dipSize,
            contentPadding,
            textColor,
            backgroundColor,
            style,
            textAttribute,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
