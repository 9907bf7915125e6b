/*
 * Turns Google's activity result into an account id and, when one is found, finishes the raffle
 * sign-in; a missing id throws, which the runCatching in onGoogleSignInResult turns into the Error
 * state.
 */
package app.raffle.signin

import androidx.activity.result.ActivityResult
import co.touchlab.kermit.Logger

internal suspend fun handleGoogleSignIn(
    viewModel: RaffleSignInViewModel,
    result: ActivityResult
) {
    viewModel.signInStateFlow.value = SignInState.Market
    val accountId = viewModel.googleAuth.getGoogleAccountId(result.resultCode, result.data)
    if (accountId != null) {
        Logger.d("Google Sign In ID: $accountId")
        viewModel.completeSignIn()
    } else {
        throw IllegalArgumentException("Google account ID is null")
    }
}
