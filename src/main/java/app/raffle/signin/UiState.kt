package app.raffle.signin

/**
 * Snapshot combining the sign-in state with the penny login flag.
 */
data class UiState(val signInState: SignInState, val usePennyLogin: Boolean) {
    /** The app's login request, while it waits for one. */
    val signInIntent get() = (signInState as? NotSignedIn)?.authRequestIntent
}
