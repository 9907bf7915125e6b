package app.usercentrics

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the consent SDK reported at start: [isReady] once it is set up, [state] whether the user
 * still has to be asked for consent (null until known).
 */
class UsercentricsState {
    val isReady = MutableStateFlow(false)
    val state = MutableStateFlow<Boolean?>(null)
}
