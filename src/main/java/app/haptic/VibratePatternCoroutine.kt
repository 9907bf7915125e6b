/*
 * Plays config.patternCount repetitions with config.eventDurationMs as the event duration, using a
 * callback that vibrates the given vibrator.
 */
package app.haptic

import android.os.Vibrator

suspend fun vibratePattern(
    player: PatternPlayer,
    config: VibrationConfig,
    vibrator: Vibrator,
) {
    player.play(
        repetitions = config.patternCount,
        eventDurationMs = config.eventDurationMs,
        vibrate = VibrateAction(vibrator, 0),
    )
}
