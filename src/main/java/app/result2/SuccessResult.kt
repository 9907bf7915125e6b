package app.result2

/**
 * Success state holding any result, even null; prints as Result.
 */
internal data class SuccessResult(val result: Any?) : LoyaltyUiState {
    override fun isLoading() = false

    override fun toString() = "Result(result=$result)"
}
