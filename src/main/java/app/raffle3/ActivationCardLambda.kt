/*
 * Captures every argument of an ActivationCard call so Compose can run it again later as a
 * (Composer, Int) function. invoke replays that call with the stored values and the composer it is
 * given.
 */
package app.raffle3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.CrashLogger

/**
 * ActivationCard wrapper lambda
 */
internal class ActivationCardLambda(
    private val title: String,
    private val image: String,
    private val resId: Int,
    private val activationState: ActivationState,
    private val onActivateClick: () -> Unit,
    private val modifier: Modifier,
    private val secondaryModifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * The first stored mask has bit 0 set and goes through updateChangedFlags, and the second mask
     * is passed on as stored. The argument order must match CrashLogger.ActivationCard exactly,
     * because two Modifier and two Long parameters sit side by side.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        CrashLogger.ActivationCard(
            title,
            image,
            resId,
            activationState,
            onActivateClick,
            modifier,
            secondaryModifier,
            backgroundColor,
            contentColor,
            composer,
            updateChangedFlags(changedFlags or 1),
            changedFlags2
        )
    }
}
