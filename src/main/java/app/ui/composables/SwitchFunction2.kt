/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and a changed-flags value, the shape Compose uses to restart a composable scope. The
 * public constructors fix the kind and place the arguments in the shared first and second slots;
 * invoke reads them back in the same arrangement and casts them to the types the chosen composable
 * needs.
 */
package app.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.prize.Raffle
import app.raffle.ui.RaffleComposables
import app.ui.category.CategoryComponents

/**
 * Private so that kind is set only through the three overloads below, which keeps each kind paired
 * with slot contents of matching types.
 */
class SwitchFunction2 private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val flag: Boolean,
    @JvmField val second: Any?,
    @JvmField val modifier: Modifier,
    @JvmField val changedBits: Int
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Kind 0: the raffle goes in first and the start callback in second.
     */
    constructor(
        raffle: Raffle,
        flag: Boolean,
        onStartClick: () -> Unit,
        modifier: Modifier,
        changedBits: Int
    ) : this(
        0,
        raffle,
        flag,
        onStartClick,
        modifier,
        changedBits
    )

    /**
     * Uses kind 2, which invoke handles in its else branch.
     */
    constructor(
        flag: Boolean,
        modifier: Modifier,
        first: String,
        second: String,
        changedBits: Int
    ) : this(2, first, flag, second, modifier, changedBits)

    /**
     * Stores onClick in first and onUserClick in second, the reverse of the parameter order;
     * branch 1 reads them back the same way, so each reaches the callee in its proper position.
     */
    constructor(
        flag: Boolean,
        onUserClick: () -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        changedBits: Int
    ) : this(1, onClick, flag, onUserClick, modifier, changedBits)

    override operator fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        // Each branch passes changedBits with its lowest bit set through updateChangedFlags, so
        // the replayed call is treated as forced rather than skipped for unchanged arguments.
        when (kind) {
            0 -> {
                val raffle = first
                val onStartClick = second
                @Suppress("UNCHECKED_CAST")
                RaffleComposables.RaffleCard(
                    raffle as Raffle,
                    flag,
                    onStartClick as () -> Unit,
                    modifier,
                    p1,
                    updateChangedFlags(changedBits or 1)
                )
            }
            1 -> {
                val onClick = first
                val onUserClick = second
                @Suppress("UNCHECKED_CAST")
                android.support.v4.media.session.a_2.i(
                    flag,
                    onUserClick as () -> Unit,
                    onClick as () -> Unit,
                    modifier,
                    p1,
                    updateChangedFlags(changedBits or 1)
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here and casts both slots to String.
                CategoryComponents.CategoryHeader(
                    flag,
                    modifier,
                    first as String,
                    second as String,
                    p1,
                    updateChangedFlags(changedBits or 1)
                )
            }
        }
    }
}
