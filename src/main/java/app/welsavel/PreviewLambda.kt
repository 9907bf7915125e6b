/*
 * Wraps a composable call as a (Composer, Int) -> Unit, so it can be run again later with the same
 * items and modifier. The kind code picks a palette row, a days row or an items grid. Each branch
 * passes the captured changed value with its lowest bit set through updateChangedFlags; for
 * example, 4 becomes 5.
 */
package app.welsavel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.collections.ItemCollection
import app.collections.list.ItemList
import app.ui.calendar.DaysRow
import app.ui.items.ItemsGrid
import app.ui.palette.ColorPaletteRow

/** Recomposes one of several list composables; [kind] picks which one. */
internal class PreviewLambda(
    val items: ItemCollection,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Kinds 0 and 1 draw the same palette row. Every branch except DaysRow casts items to
            // ItemList.
            0 -> ColorPaletteRow(updateChangedFlags(changed or 1), modifier, items as ItemList, composer)
            1 -> ColorPaletteRow(updateChangedFlags(changed or 1), modifier, items as ItemList, composer)
            2 -> DaysRow(items, modifier, composer, updateChangedFlags(changed or 1))
            3 -> ItemsGrid(updateChangedFlags(changed or 1), modifier, items as ItemList, composer)
            else -> ItemsGrid(updateChangedFlags(changed or 1), modifier, items as ItemList, composer)
        }
    }
}
