package app.ui.card

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.time.Duration.Companion.seconds

// Waits two seconds after a key is set, reports it and then clears it.
internal suspend fun delayedInvoke(
    keySource: MutableState<String?>,
    onTrigger: (key: String, brochureId: String?) -> Unit,
    valueSource: State<UiState>,
) {
    // Nothing happens when no key is set.
    keySource.value?.let { key ->
        delay(2.seconds)
        // The brochure id is read after the delay, so it reflects the state at trigger time.
        onTrigger(key, valueSource.value.brochureId)
        // Clearing after the call means the same key is never reported twice by one run.
        keySource.value = null
    }
}
