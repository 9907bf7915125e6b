/*
 * Keeps the arguments of one composable call and replays that call when Compose restarts the
 * group. invoke branches on kind to EmptyState or LinkText. Each constructor fixes the kind and
 * packs its arguments into the shared fields, so what a field holds depends on which constructor
 * built the object. The flags for the replayed call come only from the captured bits with bit 0
 * set.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.common.EmptyState
import app.ui.text.LinkText

/**
 * Restart lambda for the title top bar (kind 0) and the link text (kind 1).
 * In kind 1 [changedBits] carries an int argument of the callee and
 * [defaultBits] the changed flags.
 */
class ClickableTextLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    /**
     * Holds the title content for kind 0, cast back to E0.i_2 on replay. For kind 1 it holds the
     * link text, which must be non-null when invoke runs or the String cast fails.
     */
    val content: Any?
    val modifier: Modifier?
    val color: Long
    /**
     * Holds a P0.t_2 for kind 0 and the link click callback for kind 1.
     */
    val onClick: Any?
    val slotContent: Any?
    val textStyle: Any?
    val changedBits: Int
    val defaultBits: Int

    constructor(
        content: E0.i_2?,
        modifier: Modifier?,
        color: Long,
        onClick: P0.t_2?,
        slotContent: Function3<*, *, *, *>?,
        textStyle: (() -> Unit)?,
        changedBits: Int,
        defaultBits: Int
    ) {
        kind = 0
        this.content = content
        this.modifier = modifier
        this.color = color
        this.onClick = onClick
        this.slotContent = slotContent
        this.textStyle = textStyle
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
                val title = content as Function2<*, *, *>
                // Setting bit 0 makes EmptyState run instead of skip, and updateChangedFlags then
                // adjusts the other bits for the restarted call; for example, changedBits 6
                // becomes 7 first.
                val flags = updateChangedFlags(changedBits or 1)
                EmptyState(title as E0.i_2, modifier, color, onClick as P0.t_2?, slotContent as Function3<*, *, *, *>?, textStyle as Function0<Unit>?, composer, flags, defaultBits)
            }
            else -> {
                val text = content as String
                val onLinkClick = onClick as Function1<*, *>
                val flags = updateChangedFlags(defaultBits or 1)
                // For kind 1, slotContent holds the TextStyle and textStyle holds the q1.z_2
                // value, so the field names do not describe their contents here.
                val style = slotContent as TextStyle?
                val extra = textStyle as q1.z_2?
                LinkText(text, onLinkClick, modifier, color, changedBits, style, extra, composer, flags)
            }
        }
    }

    constructor(
        text: String?,
        onLinkClick: Function1<*, *>?,
        modifier: Modifier?,
        color: Long,
        changedBits: Int,
        style: TextStyle?,
        extra: q1.z_2?,
        defaultBits: Int
    ) {
        // The parameter order follows LinkText's own arguments, and the values are placed in
        // fields named for kind 0 use.
        kind = 1
        content = text
        onClick = onLinkClick
        this.modifier = modifier
        this.color = color
        this.changedBits = changedBits
        slotContent = style
        textStyle = extra
        this.defaultBits = defaultBits
    }
}
