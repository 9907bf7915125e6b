package app.raffle.signin

/**
 * Snapshot combining the sign-in state with the penny login flag.
 */
data class UiState(val signInState: SignInState, val usePennyLogin: Boolean)
