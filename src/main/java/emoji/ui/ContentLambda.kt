/*
 * Stores the arguments of one ca.c_2.l call so it can be repeated later as a (Composer, Int)
 * function with the same modifier, paddings, color, content, flags and mask.
 */
package emoji.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ContentLambda(
    val modifier:          Modifier,
    val horizontalPadding: Float,
    val verticalPadding:   Float,
    val backgroundColor:   Long,
    val content:           ComposableLambda,
    val flags:             Int,
    val mask:              Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // The incoming changed value is ignored; the stored flags get their lowest bit set before
        // going through updateChangedFlags.
        ca.c_2.l(modifier, horizontalPadding, verticalPadding, backgroundColor, content, composer, updateChangedFlags(flags or 1), mask)
    }
}
