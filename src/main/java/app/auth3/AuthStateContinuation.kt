package app.auth3

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

/**
 * Resolves the sign-in state from the stored auth state, the service configuration and the two flags.
 */
suspend fun AuthSessionManager.authState(tokens: AuthState?, session: AuthorizationService?, hasError: Boolean, isVerifierInvalid: Boolean) : SignInState?
{
    // Checks run in priority order: an error outranks an invalid verifier, which outranks missing
    // data.
    if (hasError) return ErrorState(AuthError.Generic)

    if (isVerifierInvalid) return VerifierInvalid

    if (tokens == null) return ErrorState(AuthError.NotInitialized)

    if (session == null) return SessionNull

    // A present access token means signed in; only otherwise is a new auth intent built.
    if (tokens.accessToken != null) {
        return SignedIn(tokens.accessToken!!, tokens.refreshToken.orEmpty())
    }

    runCatching { tokenService.createAuthorizationIntent(session) }.getOrNull()?.let {
        return NotSignedIn(it)
    }

    // Also reached when no auth intent can be created (no configuration yet, or no browser to show it).
    return SessionNull
}
