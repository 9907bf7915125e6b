package app.result2

/**
 * Error state with an optional reason; never reports loading.
 */
internal data class ErrorResult(val reason: String?) : LoyaltyUiState {
    override fun isLoading() = false

    override fun toString() = "Error(reason=$reason)"
}
