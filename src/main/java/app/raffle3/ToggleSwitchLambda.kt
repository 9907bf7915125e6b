/*
 * Holds the arguments of a ToggleSwitch call, including two masks, and replays it with the
 * composer supplied on each invocation.
 */
package app.raffle3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CrashLogger

/**
 * Lambda wrapper for ToggleSwitch composable
 */
internal class ToggleSwitchLambda(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val width: Long,
    private val height: Long,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // Here flags is the mask that gains bit 0 and goes through updateChangedFlags, while
        // changedFlags is forwarded untouched as the second mask.
        CrashLogger.ToggleSwitch(
            checked,
            enabled,
            onToggle,
            modifier,
            width,
            height,
            composer,
            updateChangedFlags(flags or 1),
            changedFlags
        )
    }
}
