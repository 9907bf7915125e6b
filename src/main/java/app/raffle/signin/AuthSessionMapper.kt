package app.raffle.signin

import app.auth3.AuthError
import app.auth3.AuthSessionManager
import app.auth3.authState
import app.auth3.ErrorState
import app.auth3.VerifierInvalid

/**
 * The app's own login, as AuthStateContinuation resolves it, as the raffle's sign-in state: its
 * request intent, an error, loading while it works or sets up; else nothing new (the raffle's
 * [SignedIn] carries the prize that completeSignIn looks up after the login).
 */
internal object AuthSessionMapper {
    suspend fun map(manager: AuthSessionManager, data: AuthSessionManager.AuthStateData): SignInState? =
        when (val state = with(data) { manager.authState(maybeAuthState, opAuthService, isLoading, isBusy) }) {
            is app.auth3.NotSignedIn -> NotSignedIn(state.authRequestIntent)
            is ErrorState -> if (state.type == AuthError.Generic) SignInState.Error else SignInState.Loading
            VerifierInvalid -> SignInState.Loading
            else -> null
        }
}

/** With the app's own login in use, its state is the screen's sign-in state. */
internal fun raffleStateCollector(viewModel: RaffleSignInViewModel, state: Pair<Boolean, SignInState?>) {
    val (usePennyLogin, signInState) = state
    if (usePennyLogin && signInState != null) viewModel.signInStateFlow.value = signInState
}
