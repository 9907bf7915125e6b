/*
 * Reads the current sign-in state once and, for the two states the screen must act on, runs its
 * callback and then resets the shared state to Idle, so a later call finds Idle and does nothing.
 */
package app.raffle.signin

import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkSignInState(
    viewModel: RaffleSignInViewModel,
    raffleState: State<UiState>,
    onGoogleSignIn: () -> Unit,
    onSignInResult: (SignedIn) -> Unit
) {
    when (val state = raffleState.value.signInState) {
        SignInState.HoursEntry -> {
            // The callback runs on the main thread, since it drives UI work, while the caller may
            // be on another dispatcher.
            withContext(Dispatchers.Main.immediate) {
                onGoogleSignIn()
            }
            viewModel.signInStateFlow.value = SignInState.Idle
        }

        is SignedIn -> {
            withContext(Dispatchers.Main.immediate) {
                onSignInResult(state)
            }
            viewModel.signInStateFlow.value = SignInState.Idle
        }

        else ->
            Unit
    }
}
