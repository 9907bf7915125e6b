package app.legal

/**
 * Passes [tag] to the suspending call of [state].
 */
suspend fun loadUiStateEffect(state: t0.v1_2, tag: String) {
    // Suspends for as long as the call on state takes.
    state.b(tag)
}
