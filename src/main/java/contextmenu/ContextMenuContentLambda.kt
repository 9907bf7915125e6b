/*
 * Recomposes a context menu row by forwarding stored arguments to one of two composables, chosen
 * by which constructor was used. The String constructor stores kind 0 and calls ListItemContent,
 * while the TrackedLambda constructor stores kind 1 and calls ItemLayout. Each invocation ignores
 * the incoming changed value and passes the stored flags with their lowest bit set.
 */
package contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.runtime.TrackedLambda
import app.ui.widgets.ItemLayout

/**
 * The fields are typed Any so both constructors can share them, and invoke casts each one back
 * according to kind.
 */
class ContextMenuContentLambda private constructor(private val kind: Int, private val label: Any, private val content: Any, private val modifier: Any, private val body: Function<*>, private val enabled: Boolean, private val onDismiss: () -> Unit, private val flags: Int) : (Composer, Int) -> Unit {

    constructor(label: TrackedLambda, content: TrackedLambda, modifier: TrackedLambda, body: TrackedLambda, enabled: Boolean, onDismiss: () -> Unit, flags: Int) : this(1, label, content, modifier, body, enabled, onDismiss, flags)

    constructor(label: String, enabled: Boolean, content: ContextMenuScope, modifier: Modifier, body: Function3<*, *, *, *>, onDismiss: () -> Unit, flags: Int) : this(0, label, content, modifier, body, enabled, onDismiss, flags)

    override fun invoke(composer: Composer, changed: Int) {
        val updated = updateChangedFlags(this.flags or 1)

        when (kind) {
            0 -> ListItemContent(label as String, enabled, content as ContextMenuScope, modifier as Modifier, body as Function3<*, *, *, *>, onDismiss, composer, updated)
            else -> ItemLayout(label as TrackedLambda, content as TrackedLambda, modifier as TrackedLambda, body as TrackedLambda, enabled, onDismiss, composer, updated)
        }
    }
}
