/*
 * Holds the arguments of one of two clickable composables and calls that composable again when the
 * composer invokes it. The text constructor sets kind 0 for ButtonText, and the style constructor
 * sets kind 1 for AccountActionButton. The label field carries a String or a ButtonStyle, so the
 * cast in invoke holds only for the kind that its constructor wrote.
 */
package app.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountActionButton
import app.buttons.ButtonStyle
import app.components.ButtonText

/**
 * Recompose lambda for the clickable composables; [kind] chooses which one is called again.
 */
class ClickLambda : (Composer, Int) -> Unit {
    /**
     * Only 0 or 1 is ever set, and invoke sends any value but 0 to the style branch.
     */
    private val kind: Int
    private val onClick: () -> Unit
    private val modifier: Modifier?
    private val label: Any?
    private val enabled: Boolean
    private val `$changed`: Int
    private val `$default`: Int

    constructor(
        onClick: () -> Unit,
        modifier: Modifier?,
        style: ButtonStyle?,
        enabled: Boolean,
        changed: Int,
        default: Int
    ) {
        kind = 1
        this.onClick = onClick
        this.modifier = modifier
        label = style
        this.enabled = enabled
        `$changed` = changed
        `$default` = default
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The flags come from construction, not from the changed argument of invoke, and
                // bit 0 is set before they pass through updateChangedFlags.
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                ButtonText(label as String, modifier, enabled, onClick, composer, `$changed`, `$default`)
            }
            else -> {
                val `$changed` = updateChangedFlags(this.`$changed` or 1)
                AccountActionButton(onClick, modifier, label as ButtonStyle?, enabled, composer, `$changed`, `$default`)
            }
        }
    }

    constructor(
        text: String,
        modifier: Modifier?,
        enabled: Boolean,
        onClick: () -> Unit,
        changed: Int,
        default: Int
    ) {
        kind = 0
        label = text
        this.modifier = modifier
        this.enabled = enabled
        this.onClick = onClick
        `$changed` = changed
        `$default` = default
    }
}
