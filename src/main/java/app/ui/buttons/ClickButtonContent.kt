/*
 * Wraps a call to ActionButtons.ActionButton as a composable lambda that replays the captured
 * click handler, modifier, enabled and visible values when invoked.
 */
package app.ui.buttons

import actions.ActionButtons
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ClickButtonContent(val onClick: () -> Unit, val modifier: Modifier, val enabled: Boolean, val visible: Boolean, val flags: Int) : Function2<Composer, Int, Unit> {
    /**
     * Sets the low bit of flags before it goes through w0.e_2.f0; the incoming changed argument is
     * not used.
     */
    override fun invoke(composer: Composer, changed: Int) { ActionButtons.ActionButton(onClick, modifier, enabled, visible, composer, w0.e_2.f0(flags or 1)) }
}
