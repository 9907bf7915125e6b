package raffle

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [step] with [stopRetries] on the main dispatcher.
 */
internal suspend fun resolveRaffle(
    step: ValueCallback,
    stopRetries: MutableState<UiState>,
) {
    // Runs without a redispatch when already on the main thread, so the step can touch Compose
    // state right away.
    withContext(Dispatchers.Main.immediate) {
        ResolveStep(
            step,
            stopRetries,
        )
    }
}
