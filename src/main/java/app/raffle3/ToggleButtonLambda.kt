/*
 * Replays either a ToggleButton or a LoginButton call, chosen by kind, from the same set of stored
 * arguments. The callback is kept as an untyped Function and cast only at call time.
 */
package app.raffle3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CrashLogger
import app.navigation.DestinationHelper

/**
 * Toggle button lambda
 */
internal class ToggleButtonLambda(
    private val checked: Boolean,
    private val callback: Function<*>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val kind: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // Kind 0 needs a callback that takes one Boolean, and any other kind needs a callback with
        // no arguments. Each cast checks only the arity, not the parameter types, so whoever
        // builds this object must pair kind and callback correctly.
        if (kind == 0) {
            CrashLogger.ToggleButton(
                checked,
                @Suppress("UNCHECKED_CAST") (callback as (Boolean) -> Unit),
                modifier,
                enabled,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        } else {
            DestinationHelper.LoginButton(
                checked,
                @Suppress("UNCHECKED_CAST") (callback as () -> Unit),
                modifier,
                enabled,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
