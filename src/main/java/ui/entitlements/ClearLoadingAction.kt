package ui.entitlements

/**
 * Resets the logged-out flag of the UI state, then calls [onComplete].
 */
class ClearLoadingAction(
    private val viewModel: EntitlementsViewModel,
    val onComplete: () -> Unit
) {
    /**
     * Retries until the compare-and-set succeeds, so a concurrent update between read and write is
     * never overwritten.
     */
    operator fun invoke() {
        while (true) {
            val current = viewModel.uiState.value
            val newState = current.copy(isLoggedOut = false)
            if (viewModel.uiState.compareAndSet(current, newState)) {
                break
            }
        }
        // Runs only after the new state has been stored.
        onComplete.invoke()
    }
}
