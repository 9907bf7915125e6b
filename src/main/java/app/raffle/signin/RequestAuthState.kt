/*
 * Hands the activity result to the auth session manager and completes the raffle sign-in; a null
 * auth state throws IllegalArgumentException.
 */
package app.raffle.signin

import androidx.activity.result.ActivityResult

internal suspend fun requestAuthState(
    viewModel: RaffleSignInViewModel,
    result: ActivityResult
) {
    val authState = viewModel.authRepository.handleAuthRequest(result)
    requireNotNull(authState) { "AuthState is null" }

    viewModel.completeSignIn()
}
