/*
 * Holds the result in a MutableStateFlow that writers set and exposes it read-only as state; it
 * stays null until a value is set.
 */
package app.usercentrics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the consent SDK reported at start: whether the user still has to be asked for consent
 * (false when the set-up failed, null until it is done).
 */
class UsercentricsState {
    val isReady = MutableStateFlow<Boolean?>(null)

    val state: StateFlow<Boolean?> get() = isReady
}
