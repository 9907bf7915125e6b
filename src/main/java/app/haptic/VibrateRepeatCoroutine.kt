package app.haptic

import android.os.Vibrator

/**
 * Uses repeatCount, and each event lasts twice as long: a 50 ms configured duration gives 100 ms
 * events.
 */
suspend fun vibrateRepeat(
    player: PatternPlayer,
    config: VibrationConfig,
    vibrator: Vibrator,
) {
    // Each repeat lasts twice the configured event duration.
    player.play(
        repetitions = config.repeatCount,
        eventDurationMs = config.eventDurationMs * 2,
        vibrate = VibrateAction(vibrator, 1),
    )
}
