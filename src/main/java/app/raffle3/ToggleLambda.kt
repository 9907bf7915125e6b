/*
 * Holds the arguments of a SimpleToggle call and replays it with the composer supplied on each
 * invocation.
 */
package app.raffle3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CrashLogger

/**
 * Toggle lambda
 */
internal class ToggleLambda(
    private val checked: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val width: Long,
    private val height: Long,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * SimpleToggle receives the stored mask as its changed argument, with bit 0 set and passed
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        CrashLogger.SimpleToggle(
            checked,
            onToggle,
            modifier,
            width,
            height,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
