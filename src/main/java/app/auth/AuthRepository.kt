/*
 * Runs an OpenID Connect authorization-code sign-in through AppAuth. createAuthorizationIntent
 * builds the browser intent from the stored auth state. After that activity returns,
 * handleAuthorizationResponse records the outcome, exchanges the code for tokens and stores them.
 * Both methods read or write state only through authStateService, so an intent can be built only
 * once a stored state with a service configuration exists.
 */
package app.auth

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

public class AuthRepository(
    public val authStateService: AuthStateRepository,
) {
    public suspend fun createAuthorizationIntent(authService: AuthorizationService): Intent? {
        // Only the current value of the flow is read; with no stored state there is no
        // configuration to build from, so no intent is returned.
        val authStateFlow = authStateService.stateFlow.first() ?: return null

        val lastAuthRequest = authStateFlow.lastAuthorizationResponse
        // The configuration of the last completed authorization is preferred over the state's own;
        // if both are null, the method returns null.
        val configuration =
            if (lastAuthRequest != null) {
                lastAuthRequest.request.configuration
            } else {
                authStateFlow.authorizationServiceConfiguration
            } ?: return null

        val redirectUri = Uri.parse("example-auth://login-success")
        // The builder makes the state, the nonce and the PKCE code verifier with its S256 challenge.
        val requestBuilder = AuthorizationRequest.Builder(configuration, "your-client-id", ResponseTypeValues.CODE, redirectUri)
        // Splitting on runs of spaces yields the three scopes openid, email and profile.
        requestBuilder.setScopes("openid email profile".split(Regex(" +")))
        val authRequest = requestBuilder.build()

        return authService.getAuthorizationRequestIntent(authRequest)
    }

    public suspend fun handleAuthorizationResponse(
        result: ActivityResult,
        authService: AuthorizationService,
    ): AuthState {
        val activityResult = result.data ?: throw IllegalArgumentException("data is null")
        val authResponse0: AuthorizationResponse? = AuthorizationResponse.fromIntent(activityResult)
        val exception0: AuthorizationException? = AuthorizationException.fromIntent(activityResult)

        // The response or error is written to the state before either is checked, so a failed
        // sign-in is still recorded.
        val authState1 = authStateService.updateAuthState { it.update(authResponse0, exception0) }
        val tokenResponseOrNull: AuthorizationResponse? = authResponse0
        if (tokenResponseOrNull == null) {
            throw exception0 ?: IllegalStateException("Neither response nor exception set")
        }
        try {
            val serviceConfig = tokenResponseOrNull.createTokenExchangeRequest()
            val authState = authState1.clientAuthentication
            // The continuation is handed to AuthResponseListener, and the coroutine stays
            // suspended until that continuation is resumed.
            val grantTokenCallback = suspendCoroutine<TokenResponse> {
                authService.performTokenRequest(
                    serviceConfig,
                    authState,
                    AuthResponseListener(it),
                )
            }
            return authStateService.updateAuthState { it.update(grantTokenCallback, null) }
        } catch (e: Exception) {
            // Only an AuthorizationException is written into the state; any other failure is
            // rethrown, leaving the state as the first update left it.
            if (e is AuthorizationException) {
                authStateService.updateAuthState { it.update(null as TokenResponse?, e) }
            }
            throw e
        }
    }
}
