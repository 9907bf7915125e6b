/*
 * Builds a restart lambda for seven composables that each take a String and a Modifier. kind
 * chooses which one invoke runs again, and the lowest bit of the changed flags is set so that the
 * re-run is forced.
 */
package app.shopping

import app.crash.CrashLogger
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.pager.CouponPager
import emoji.ui.EmojiUtils

class TitledContent private constructor(private val kind: Int, private val text: String, private val modifier: Modifier, private val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The public constructor only moves kind from last place to first; it does no range check, so
     * any Int is accepted.
     */
    constructor(text: String, modifier: Modifier, changed: Int, kind: Int) : this(kind, text, modifier, changed)

    override fun invoke(composer: Composer, force: Int): Unit {
        // Kinds 0 to 5 map one to one onto the listed calls, and every other value draws
        // EmojiUtils.EmojiImage with the text.
        when (kind) {
            0 -> ShoppingItemsKt.itemText(text, modifier, composer, updateChangedFlags(changed or 1))
            1 -> ShoppingItemsKt.caption(text, modifier, composer, updateChangedFlags(changed or 1))
            2 -> CrashLogger.Title(text, modifier, composer, updateChangedFlags(changed or 1))
            3 -> CouponPager.Title(text, modifier, composer, updateChangedFlags(changed or 1))
            4 -> CouponPager.Image(text, modifier, composer, updateChangedFlags(changed or 1))
            5 -> CouponPager.Subtitle(text, modifier, composer, updateChangedFlags(changed or 1))
            else -> EmojiUtils.EmojiImage(text, modifier, composer, updateChangedFlags(changed or 1))
        }

        return Unit
    }
}
