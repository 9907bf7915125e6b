/*
 * Runs one of three actions picked by kind: calls the lambda only when enabled, sets a back-press
 * callback's isEnabled to enabled, or calls a Boolean callback with the negated flag; the
 * secondary constructor always uses kind 0.
 */
package contextmenu

import androidx.activity.OnBackPressedCallback

class ContextMenuCallback(private val kind: Int, private val target: Any, private val enabled: Boolean) : () -> Unit {
    constructor(enabled: Boolean, target: () -> Unit) : this(0, target, enabled)

    override fun invoke() {
        when (kind) {
            0 -> if (enabled) {
                (target as () -> Unit)()
            }
            1 -> (target as OnBackPressedCallback).isEnabled = enabled
            else -> (target as (Boolean) -> Unit)(!enabled)
        }
    }
}
