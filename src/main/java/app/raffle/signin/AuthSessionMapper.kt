package app.raffle.signin

import app.auth3.AuthSessionManager

/** The app's own login (auth3) as a sign-in state: loading while it works, else nothing to show. */
internal object AuthSessionMapper {
    fun map(data: AuthSessionManager.AuthStateData): SignInState? =
        if (data.isLoading || data.isBusy) SignInState.Loading else null
}

/** With the app's own login in use, its state is the screen's sign-in state. */
internal fun raffleStateCollector(viewModel: RaffleSignInViewModel, state: Pair<Boolean, SignInState?>) {
    val (usePennyLogin, signInState) = state
    if (usePennyLogin && signInState != null) viewModel.signInStateFlow.value = signInState
}
