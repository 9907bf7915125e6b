/*
 * Loading, error and login-success flags together with the current LoginData.
 */
package app.callback2

data class UiState(
    val isLoading: Boolean,
    val isError: Boolean,
    val isLoginSuccess: Boolean,
    val loginData: LoginData,
)
