/*
 * Plays config's amplitude on a PatternPlayer through a kind 2 VibrateAction, with
 * durationMultiplier three times config.step, so step 2 gives 6.
 */
package app.haptic

import android.os.Vibrator

class WaveformJob(
    private val player: PatternPlayer,
    private val config: VibrationConfig,
    private val vibrator: Vibrator
) {
    suspend fun run() {
        player.play(
                amplitude = config.amplitude,
                durationMultiplier = config.step * 3,
                action = VibrateAction(vibrator = vibrator, kind = 2)
        )
    }
}
