/*
 * Composable lambda that redraws ActionButton with the menu state, dismiss and select callbacks
 * and modifier captured at construction, passing its stored flags with the lowest bit set.
 */
package contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.helpers.ActionButton

class ContextMenuItemsLambda(private val menuState: ContextMenuState, private val onDismiss: () -> Unit, private val modifier: Modifier, private val onSelect: (Boolean) -> Unit, private val flags: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updated = updateChangedFlags(this.flags or 1)

        ActionButton(menuState, onDismiss, modifier, onSelect, composer, updated)
    }
}
