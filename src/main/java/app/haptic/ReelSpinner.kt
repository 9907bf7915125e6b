/*
 * Supplies the slot machine reel's step animation, index wrapping, symbol image and timed
 * vibration playback. A reel shows a column shifted by an Animatable offset. Each step scrolls the
 * offset to 0. An advancing step then lowers the shared position and snaps back to the rest
 * offset, so the reel seems to roll while only the position changes.
 */
package app.haptic

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.raffle.ui2.ImageScreens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay

// The slot machine's reel and feedback pieces that SpinAnimationJob, PrizeLabelsContent, SymbolAtOffset and the
// vibration jobs call, written from those callers.

/** One reel's spin: [spinState] is [Idle] or the [SpinningState] SpinAnimationJob plays. */
class ReelSpinnerState(val spinState: State<ReelState>)

/**
 * One symbol's step: the column scrolls down until the symbol above has come in (offset 0). With
 * [advance] the reel's position then moves back one symbol (wrapping from 0 to the last) and the
 * column snaps back to its rest offset, one symbol and gap up, so the window shows the same symbols.
 */
suspend fun animateReelStep(
    offset: Animatable<Float, AnimationVector1D>,
    symbolSize: Dp,
    spacing: Dp,
    symbols: ImmutableList<String>,
    currentPosition: MutableIntState,
    animationSpec: AnimationSpec<Float>,
    advance: Boolean
) {
    /**
     * Suspends until the scroll ends. If the animation is cancelled, the advance below never runs.
     */
    offset.animateTo(0f, animationSpec)
    if (advance) {
        // Moves backwards with wrap-around: with 5 symbols, 0 becomes 4 and 3 becomes 2.
        currentPosition.intValue = if (currentPosition.intValue == 0) symbols.size - 1 else currentPosition.intValue - 1
        // A jump without animation, for example -88 for 80 dp symbols with 8 dp spacing.
        offset.snapTo(reelRestOffset(symbolSize, spacing))
    }
}

/** The column's offset (in dp) at rest: its extra symbol and gap stand above the window. */
fun reelRestOffset(symbolSize: Dp, spacing: Dp) = -(symbolSize + spacing).value

/** The symbol at [index], taken round the reel: any index, negative or past the end, maps into range. */
fun symbolAt(symbols: ImmutableList<String>, index: Int): String = symbols[Math.floorMod(index, symbols.size)]

/** A reel symbol: the prize's image, [sizeDp] square. */
@Composable
fun ReelImageContent(url: String, modifier: Modifier = Modifier, sizeDp: Dp) {
    // Extends the caller's modifier with the square size, and the image is centred in it.
    ImageScreens.RemoteImage(url = url, alignment = Alignment.Center, modifier = modifier.size(sizeDp))
}

/** The slot machine's vibration: patterns of [patternCount] and [repeatCount] events, and a waveform of [amplitude] steps. */
data class VibrationConfig(
    val patternCount: Int = 3,
    val eventDurationMs: Long = 50,
    val repeatCount: Int = 2,
    val amplitude: Int = 3,
    val step: Int = 1,
)

/** Plays vibration events one after another. */
class PatternPlayer {
    /** [repetitions] events, one each [eventDurationMs]. */
    suspend fun play(repetitions: Int, eventDurationMs: Long, vibrate: () -> Unit) = repeat(repetitions) {
        // Each event is followed by its pause, so 3 repetitions at 50 ms take 150 ms. Zero or
        // negative repetitions do nothing.
        vibrate()
        delay(eventDurationMs)
    }

    /** A waveform of [amplitude] events, each lasting [durationMultiplier] times the base step. */
    suspend fun play(amplitude: Int, durationMultiplier: Int, action: () -> Unit) = repeat(amplitude) {
        // Each pause is durationMultiplier times 50 ms, so amplitude 3 with multiplier 2 gives
        // three actions 100 ms apart.
        action()
        delay(durationMultiplier * WAVEFORM_STEP_MS)
    }

    private companion object {
        /**
         * Used only by the waveform overload.
         */
        const val WAVEFORM_STEP_MS = 50L
    }
}
