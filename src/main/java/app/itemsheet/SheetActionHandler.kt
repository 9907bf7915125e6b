/*
 * Runs one sheet button again with its captured visibility, click callback and modifier; kind 0
 * draws OpenButton, and any other kind draws CloseButton.
 */
package app.itemsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Restart lambda for the open (kind 0) and close buttons of the sheet. */
class SheetActionHandler(
    val visible: Boolean,
    val onClick: () -> Any?,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Both calls set the lowest bit of changed before updateChangedFlags and ignore the
            // incoming flags.
            0 -> OpenButton(updateChangedFlags(changed or 1), modifier, onClick, composer, visible)
            else -> CloseButton(updateChangedFlags(changed or 1), modifier, onClick, composer, visible)
        }
    }
}
