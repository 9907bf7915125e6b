/*
 * Wraps the arguments for one of two ComposeHelpers composables so Compose can call it again on
 * recomposition. The captured value, size, click callback and modifier are forwarded unchanged
 * together with the Composer.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.support.ComposeHelpers

// The variant selects which composable is restarted on recomposition.
class ClickableLambda(
    @JvmField val value: Int,
    @JvmField val dipSize: Float,
    @JvmField val onClick: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changedFlags: Int,
    @JvmField val variant: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Only variant 0 goes to showActionChip; every other value, including negatives, goes to
        // showInputText.
        when (variant) {
            0 -> ComposeHelpers.showActionChip(
                value,
                dipSize,
                onClick,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> ComposeHelpers.showInputText(
                value,
                dipSize,
                onClick,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
