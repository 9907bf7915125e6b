/*
 * Plays a timed highlight sequence chosen by model.sequenceState, writing into Compose state
 * holders passed in by the caller. FADE_IN sets scale, alpha and colour for the first, second and
 * third item in turn and then calls onFinished, while FINISHED waits and calls onReset. Callbacks
 * switch to Dispatchers.Main.immediate, so run() may be called from any dispatcher.
 */
package app.haptic

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import theme.Palette

class FeedbackAnimator(
    private val model: FeedbackViewModel,
    private val firstScale: MutableFloatState,
    private val firstAlpha: MutableFloatState,
    private val firstOffset: MutableState<Color>,
    private val secondScale: MutableFloatState,
    private val secondAlpha: MutableFloatState,
    private val secondOffset: MutableState<Color>,
    private val thirdScale: MutableFloatState,
    private val thirdAlpha: MutableFloatState,
    private val thirdOffset: MutableState<Color>,
    private val onFinished: () -> Unit,
    private val onReset: () -> Unit
) {
    suspend fun run() {
        when (model.sequenceState) {
            // IDLE returns at once and leaves every state unchanged.
            SequenceState.IDLE -> Unit
            SequenceState.FADE_IN -> {
                // Highlights the three items one after another, then reports completion on the main thread.
                firstScale.floatValue = 0.5f
                firstAlpha.floatValue = 1.0f
                firstOffset.value = Palette.accent
                // Steps are 250 ms apart and the last item holds for 2 s, so FADE_IN takes about
                // 2.5 s; cancellation during any delay skips onFinished.
                delay(250.milliseconds)
                secondScale.floatValue = 0.5f
                secondAlpha.floatValue = 1.0f
                secondOffset.value = Palette.accent
                delay(250.milliseconds)
                thirdScale.floatValue = 0.5f
                thirdAlpha.floatValue = 1.0f
                thirdOffset.value = Palette.accent
                delay(2.seconds)
                withContext(Dispatchers.Main.immediate) { onFinished() }
            }
            SequenceState.FINISHED -> {
                delay(2.seconds)
                withContext(Dispatchers.Main.immediate) { onReset() }
            }
        }
    }
}
