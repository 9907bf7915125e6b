/*
 * Captures one value, a Long and a modifier so that one of four composables can be re-run later
 * through the Composer/Int function shape. invoke switches on index, casts item to the type that
 * branch needs, and passes maxSize, the modifier and the stored flags, with the argument order
 * differing per branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.prize.RafflePrize
import app.raffle.components.prizeWonDialog
import app.raffle.components.titleBar
import app.raffle.ui.itemList
import app.ui.decor.separator
import kotlinx.collections.immutable.ImmutableList

/**
 * Re-invokes one of several composables that take a captured value and a [Long];
 * [index] selects which composable is called.
 */
class ComposableLambdaAdapter : Function2<Composer, Int, Unit> {
    /**
     * 0 calls itemList, 1 calls separator, 2 calls prizeWonDialog, and any other value calls
     * titleBar. Two constructors fix the index at 2 and 1, and the third takes it from the caller.
     */
    val index: Int
    val maxSize: Long
    val item: Any?
    val modifier: Modifier
    val changedFlags: Int

    constructor(maxSize: Long, item: RafflePrize, modifier: Modifier, changedFlags: Int) {
        index = 2
        this.maxSize = maxSize
        this.item = item
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The changed parameter is ignored. The stored flags, with their lowest bit set, are
        // normalised by updateChangedFlags on every replay.
        val flags: Int = updateChangedFlags(changedFlags or 1)
        when (index) {
            // item is cast to ImmutableList and then to ii.a_2, so the stored value must satisfy
            // both casts.
            0 -> itemList(
                item as ImmutableList<*> as ii.a_2<*>,
                maxSize, modifier, composer, flags
            )
            // separator takes the modifier first and item as a second, nullable Modifier.
            1 -> separator(
                modifier, item as Modifier?, maxSize, composer, flags
            )
            2 -> prizeWonDialog(
                maxSize, item as RafflePrize, modifier, composer, flags
            )
            else -> titleBar(
                item as String, maxSize, modifier, composer, flags
            )
        }
    }

    constructor(modifier: Modifier, item: Modifier?, maxSize: Long, changedFlags: Int) {
        index = 1
        this.modifier = modifier
        this.item = item
        this.maxSize = maxSize
        this.changedFlags = changedFlags
    }

    constructor(item: Any?, maxSize: Long, modifier: Modifier, changedFlags: Int, index: Int) {
        this.index = index
        this.item = item
        this.maxSize = maxSize
        this.modifier = modifier
        this.changedFlags = changedFlags
    }
}
