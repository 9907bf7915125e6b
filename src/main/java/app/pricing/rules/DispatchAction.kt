/*
 * Wraps one composable call as a (Composer, Int) -> Unit value. The type code chooses which callee
 * receives the stored target, index, payload and changed values when the value is invoked. Two
 * public constructors differ in argument order and in the declared type of the target, and both
 * store their values through the private one. Before each call the low bit is set on the flag
 * value.
 */
package app.pricing.rules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.support.ComposeHelpers

internal class DispatchAction private constructor(
    val type: Int,
    val target: Any,
    val index: Int,
    val payload: Any,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Takes a g0.M_2 target first, with index before payload.
     */
    constructor(
        group: g0.M_2,
        index: Int,
        payload: Any,
        changed: Int,
        type: Int,
    ) : this(type, group, index, payload, changed)

    /**
     * Takes any target, with payload before index.
     */
    constructor(
        target: Any,
        payload: Any,
        index: Int,
        changed: Int,
        type: Int,
    ) : this(type, target, index, payload, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedArg: Int) {
        // The type must match the real class of target and payload, or the cast throws
        // ClassCastException. Type 4 and any other unlisted value fall into the last branch.
        when (type) {
            0 -> {
                // This is the only branch that passes changed or 1 straight through without
                // updateChangedFlags.
                ComposeHelpers.showMenuEntry(
                    target as Stage,
                    payload as Market,
                    index,
                    composer,
                    changed or 1
                )
            }
            1 -> {
                (target as e0.g_2).e(
                    index,
                    payload,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            2 -> {
                (target as f0.k).e(
                    index,
                    payload,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
            3 -> {
                // Here index carries the changed flags and changed the default mask.
                f1.f0_2.c(
                    target as I0.p_2,
                    payload as (Composer, Int) -> Unit,
                    composer,
                    updateChangedFlags(index or 1),
                    changed
                )
            }
            else -> {
                (target as h0.u_2).e(
                    index,
                    payload,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
