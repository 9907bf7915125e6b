/*
 * Drives the left, center and right players on one Vibrator and VibrationConfig through three
 * routines: vibratePattern, vibrateRepeat and WaveformJob.
 */
package app.haptic

import android.os.Vibrator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class SequenceRunner(
    private val model: FeedbackViewModel,
    private val onDone: () -> Unit,
    private val leftPlayer: PatternPlayer,
    private val vibrator: Vibrator,
    private val centerPlayer: PatternPlayer,
    private val rightPlayer: PatternPlayer
) {
    suspend fun run() {
        // If model.vibration is not a VibrationConfig, run() returns without vibrating or calling
        // onDone.
        val config = model.vibration as? VibrationConfig ?: return

        coroutineScope {
            // All three players run in parallel; completion is reported once every one has finished.
            joinAll(
                    launch { vibratePattern(leftPlayer, config, vibrator) },
                    launch { vibrateRepeat(centerPlayer, config, vibrator) },
                    launch { WaveformJob(rightPlayer, config, vibrator).run() }
            )

            // A failure in any player cancels the others and skips onDone.
            onDone()
        }
    }
}
