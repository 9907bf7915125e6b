/*
 * Bridges the app's own auth session into the raffle's sign-in states. AuthSessionMapper turns one
 * snapshot of session data into a SignInState, or null when there is nothing new.
 * raffleStateCollector then writes that result into the view model's flow, unless a later step has
 * already moved the flow on.
 */
package app.raffle.signin

import app.auth3.AuthError
import app.auth3.AuthSessionManager
import app.auth3.authState
import app.auth3.ErrorState
import app.auth3.VerifierInvalid

/**
 * The app's own login, as AuthStateContinuation resolves it, as the raffle's sign-in state: its
 * request intent, [SignInState.AppSignedIn] once signed in (the tap goes on to completeSignIn's
 * check), an error, loading while it works or sets up; else nothing new.
 */
internal object AuthSessionMapper {
    /**
     * Only AuthError.Generic becomes Error; every other error type, and an invalid verifier, count
     * as Loading. Any other state returns null, so the caller keeps what it has.
     */
    suspend fun map(manager: AuthSessionManager, data: AuthSessionManager.AuthStateData): SignInState? =
        when (val state = with(data) { manager.authState(maybeAuthState, opAuthService, isLoading, isBusy) }) {
            is app.auth3.NotSignedIn -> NotSignedIn(state.authRequestIntent)
            is app.auth3.SignedIn -> SignInState.AppSignedIn
            is ErrorState -> if (state.type == AuthError.Generic) SignInState.Error else SignInState.Loading
            VerifierInvalid -> SignInState.Loading
            else -> null
        }
}

/** With the app's own login in use, its state is the screen's sign-in state, but for a check's answer not yet taken. */
internal fun raffleStateCollector(viewModel: RaffleSignInViewModel, state: Pair<Boolean, SignInState?>) {
    // The pair's first flag switches this path on; its second value is the mapped state, which is
    // null when nothing changed.
    val (usePennyLogin, signInState) = state
    // SignedIn and HoursEntry mean a check's answer is already in the flow, so the session state
    // must not replace it.
    val answer = viewModel.signInStateFlow.value.let { it is SignedIn || it == SignInState.HoursEntry }
    if (usePennyLogin && signInState != null && !answer) viewModel.signInStateFlow.value = signInState
}
