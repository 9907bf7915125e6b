/*
 * Starts loading without error, with an empty product and Schedule sign-in.
 */
package app.shopping.ui

data class UiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val product: StateProduct = StateProduct(),
    val signInState: SignInState = Schedule,
)
