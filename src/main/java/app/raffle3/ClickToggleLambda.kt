/*
 * Holds the arguments of a ClickToggle call and replays it with the supplied composer whenever
 * Compose invokes this function.
 */
package app.raffle3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CrashLogger

/**
 * Lambda for ClickToggle
 */
internal class ClickToggleLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val width: Long,
    private val height: Long,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * ClickToggle receives the stored mask as its changed argument, with bit 0 set and passed
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        CrashLogger.ClickToggle(
            enabled,
            onClick,
            onToggle,
            modifier,
            width,
            height,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
