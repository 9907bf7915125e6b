/*
 * Loads the OpenID provider's configuration into the stored auth state only when it is missing. It
 * turns the callback-based discovery fetch into a suspend call.
 */
package app.auth

import android.net.Uri
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.first
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

/** The account login's OpenID provider; the setting "tellanex.auth.issuer" points it elsewhere. */
fun authIssuer(): Uri = Uri.parse(System.getProperty("tellanex.auth.issuer", "https://account.shop.example/realms/shop"))

/**
 * Makes sure the stored auth state knows the provider's configuration, looking it up from the
 * provider's discovery document when it doesn't yet.
 */
suspend fun AuthStateRepository.ensureConfiguration(authConfig: AppAuthConfiguration) {
    // Only the first stored value is checked, and an existing configuration skips the network
    // fetch entirely.
    if (stateFlow.first()?.authorizationServiceConfiguration != null) return
    val configuration = suspendCoroutine<AuthorizationServiceConfiguration> {
        AuthorizationServiceConfiguration.fetchFromIssuer(authIssuer(), ConfigCallback(it), authConfig.connectionBuilder)
    }
    // The saved state is newly built and holds only the configuration, with no tokens.
    saveAuthState(AuthState(configuration))
}
