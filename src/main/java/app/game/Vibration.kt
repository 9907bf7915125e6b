/*
 * Fires one 50 ms vibration at the vibrator's default amplitude.
 */
package app.game

import android.os.VibrationEffect
import android.os.Vibrator

/** One short vibration: an event of the slot machine's feedback. */
fun vibrate(vibrator: Vibrator) {
    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
}
