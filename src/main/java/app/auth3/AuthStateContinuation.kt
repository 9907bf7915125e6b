package app.auth3

import Ji.b_2
import Ji.l_2

/**
 * Resolves the sign-in state from the stored auth state, the service configuration and the two flags.
 */
suspend fun AuthSessionManager.authState(tokens: b_2?, session: l_2?, hasError: Boolean, isVerifierInvalid: Boolean) : SignInState?
{
    // Checks run in priority order: an error outranks an invalid verifier, which outranks missing
    // data.
    if (hasError) return ErrorState(AuthError.Generic)

    if (isVerifierInvalid) return VerifierInvalid

    if (tokens == null) return ErrorState(AuthError.NotInitialized)

    if (session == null) return SessionNull

    // A present access token means signed in; only otherwise is a new auth intent built.
    if (tokens.a() != null) {
        return SignedIn(tokens.a()!!, tokens.a!!)
    }

    tokenService.createAuthIntent(session)?.let {
        return NotSignedIn(it)
    }

    // Also reached when no auth intent can be created.
    return SessionNull
}
