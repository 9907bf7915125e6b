/*
 * Recomposes one of two clickable composables from arguments captured at construction, chosen by
 * which constructor was used. The ContextMenuState constructor stores kind 0 and calls
 * ClickableContent with the state, dismiss and select callbacks, modifier, enabled flag and
 * tracked content. The ButtonStyle constructor stores kind 1 and calls ClickableButton with the
 * style and interaction holder. Both pass the stored flags with their lowest bit set and the extra
 * flags unchanged, and ignore the caller's changed value.
 */
package contextmenu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.helpers.ClickableContent
import app.ui.interaction.InteractionHolder
import app.ui.runtime.TrackedLambda
import app.ui.widgets.ButtonStyle
import app.ui.widgets.ClickableButton

/**
 * state, extra and content are shared Any slots whose types depend on kind, and invoke casts them
 * back.
 */
class ContextMenuSelectionLambda private constructor(private val kind: Int, private val onDismiss: () -> Unit, private val modifier: Modifier, private val enabled: Boolean, private val state: Any, private val extra: Any, private val content: Any, private val flags: Int, private val extraFlags: Int) : (Composer, Int) -> Unit {

    constructor(onDismiss: () -> Unit, modifier: Modifier, enabled: Boolean, style: ButtonStyle, interaction: InteractionHolder, content: (Composer, Int) -> Unit, flags: Int, extraFlags: Int) : this(1, onDismiss, modifier, enabled, style, interaction, content, flags, extraFlags)

    constructor(state: ContextMenuState, onDismiss: () -> Unit, onSelect: (Boolean) -> Unit, modifier: Modifier, enabled: Boolean, content: TrackedLambda, flags: Int, extraFlags: Int) : this(0, onDismiss, modifier, enabled, state, onSelect, content, flags, extraFlags)

    override fun invoke(composer: Composer, changed: Int) {
        val updated = updateChangedFlags(this.flags or 1)
        val extraValue = this.extraFlags
        when (kind) {
            0 -> {
                val contentValue = this.content as TrackedLambda
                ClickableContent(state as ContextMenuState, onDismiss, extra as (Boolean) -> Unit, modifier, enabled, contentValue, composer, updated, extraValue)
            }
            else -> {
                val contentValue = this.content as (Composer, Int) -> Unit
                ClickableButton(onDismiss, modifier, enabled, state as ButtonStyle, extra as InteractionHolder, contentValue, composer, updated, extraValue)
            }
        }
    }
}
