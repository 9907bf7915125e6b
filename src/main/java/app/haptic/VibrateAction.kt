/*
 * Adapts a Vibrator into a no-argument callback that calls vibrate on it.
 */
package app.haptic

import android.os.Vibrator
import app.game.vibrate

class VibrateAction(
    val vibrator: Vibrator,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        vibrate(vibrator)
    }
}
