/*
 * Forwards the captured text, modifier, two Long colours and both flag words to a label composable
 * or a resource-text composable whenever Compose calls it again.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.labels.Labels
import app.ui.resources.CrashLogger

// The variant selects whether the text is a string or a resource id.
class ResourceTextLambda(
    @JvmField val text: Any?,
    @JvmField val modifier: Modifier,
    @JvmField val textColor: Long,
    @JvmField val backgroundColor: Long,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val variant: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Variant 0 requires text to be a String; any other variant requires an Int or null, and a
        // wrong type throws at the cast.
        when (variant) {
            0 -> Labels.showLabel(
                text as String,
                modifier,
                textColor,
                backgroundColor,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )

            else -> CrashLogger.resourceText(
                text as Int?,
                modifier,
                textColor,
                backgroundColor,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
