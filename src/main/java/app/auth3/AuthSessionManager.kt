/*
 * Coordinates an AppAuth login with a Firebase backend and publishes the session status as one
 * combined flow. initialize creates the AuthorizationService that handleAuthRequest and
 * getAuthorizationService need, and dispose releases it. handleAuthRequest exchanges the activity
 * result for an AuthState, then sends its access token to a backend callable and saves the
 * returned ids in DataStore. signOut calls the sign-out callable and resets the stored state. Both
 * raise busyFlow while working, set loadingFlow to true on failure and set it to false on success.
 */
package app.auth3

import app.logging.CrashLogger
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import app.auth.AuthRepository
import app.auth.AuthStateRepository
import app.auth.ensureConfiguration
import androidx.activity.result.ActivityResult
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.loyalty3.dataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import java.util.concurrent.CancellationException

class AuthSessionManager(
    private val authStateService: AuthStateRepository,
    private val authConfig: AppAuthConfiguration,
    internal val tokenService: AuthRepository,
    private val tokenApi: FirebaseFunctions,
    private val preferences: Context,
    private val firebaseAuth: FirebaseAuth
) {

    /**
     * Null until initialize runs and again after dispose; handleAuthRequest and
     * getAuthorizationService throw while it is null.
     */
    private val authorizationServiceFlow = MutableStateFlow<AuthorizationService?>(null)
    private val loadingFlow = MutableStateFlow(false)
    private val busyFlow = MutableStateFlow(false)

    /**
     * Emits a new AuthStateData whenever any of the four sources changes, and first emits once the
     * repository's flow has produced a value, since the three local flows start with values.
     */
    val stateFlow = combine(
        authStateService.stateFlow,
        authorizationServiceFlow,
        loadingFlow,
        busyFlow
    ) { maybeAuthState, opAuthService, isLoading, isBusy ->
        AuthStateData(maybeAuthState, opAuthService, isLoading, isBusy)
    }

    class AuthStateData(
        val maybeAuthState: AuthState?,
        val opAuthService: AuthorizationService?,
        val isLoading: Boolean,
        val isBusy: Boolean
    )

    fun initialize(context: Context) {
        val authService = AuthorizationService(context, authConfig)
        authorizationServiceFlow.value = authService
    }

    fun dispose() {
        val authorizationService = authorizationServiceFlow.value
        if (authorizationService != null) {
            // Unbinds the custom tabs service; a second call does nothing.
            authorizationService.dispose()
        }
        // Cleared even when it was already null, so getAuthorizationService fails until initialize
        // runs again.
        authorizationServiceFlow.value = null
    }

    fun getAuthorizationService(): AuthorizationService {
        return requireNotNull(authorizationServiceFlow.value) {
            "AuthorizationService not initialized. Must call onStart() first."
        }
    }

    /** Looks up the provider's configuration when none is stored yet; a failure shows as the error state. */
    suspend fun ensureConfiguration() = runCatching { authStateService.ensureConfiguration(authConfig) }
        .onFailure { CrashLogger.logError("Could not load the login configuration", it); loadingFlow.value = true }

    fun stopLoading() {
        loadingFlow.value = false
    }

    suspend fun signOut() {
        try {
            busyFlow.value = true
            // Ends the session at the backend, then keeps only the provider's configuration.
            authStateService.stateFlow.first()?.accessToken?.let { SignOutSuspendLambda(tokenApi)(it) }
            // Runs even when no access token was stored, because the let above then just skips the
            // callable.
            authStateService.resetAuthState()
            loadingFlow.value = false
        } catch (error: Exception) {
            // Cancellation is rethrown so that it is neither logged nor turned into the failure
            // state.
            if (error is CancellationException) throw error
            CrashLogger.logError("Error resetting auth state", error)
            loadingFlow.value = true
        } finally {
            busyFlow.value = false
        }
    }

    suspend fun handleAuthRequest(activityResult: ActivityResult): AuthState? {
        return try {
            val opAuthService = requireNotNull(authorizationServiceFlow.value) {
                "AuthorizationService not initialized"
            }
            busyFlow.value = true
            val authState = tokenService.handleAuthorizationResponse(
                activityResult,
                opAuthService
            )
            // A null access token throws here and takes the same path as a failed exchange: the
            // state is reset, loadingFlow is set to true and null is returned.
            revokeSession(requireNotNull(authState.accessToken) { "access token is null" })
            loadingFlow.value = false
            authState
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            CrashLogger.logError("Error handling auth request result", error)
            // Kept in its own try so that a failing reset is only logged and the method still
            // returns null.
            try {
                authStateService.resetAuthState()
            } catch (resetError: Exception) {
                CrashLogger.logError("Could not reset auth state", resetError)
            }
            loadingFlow.value = true
            null
        } finally {
            busyFlow.value = false
        }
    }

    // Stores the user ids belonging to the access token and refreshes the Firebase ID token.
    suspend fun revokeSession(
        accessToken: String,
    ) {
        // The backend signs the account up on first use (user-signUp) and names its ids.
        val tokenResult = tokenApi.getHttpsCallable("user-signUp").call(mapOf("accessToken" to accessToken)).await().data as Map<*, *>
        // If the callable's result is not a map, the cast above throws before anything is written.
        preferences.dataStore.edit {
            (tokenResult["reweId"] as String?)?.let { id -> it[stringPreferencesKey("REWE_ID")] = id }
            // A missing customerId makes this cast throw inside edit, so DataStore commits none of
            // this edit, including the optional id above.
            it[stringPreferencesKey("CUSTOMER_ID")] = tokenResult["customerId"] as String
        }
        // getIdToken(true) forces a refresh; with no signed-in Firebase user the chain yields null
        // and the refresh is skipped.
        firebaseAuth.currentUser?.getIdToken(true)?.await()
    }

    suspend fun hasValidToken(): Boolean {
        val authState = authStateService.stateFlow.first()
        // Requires both tokens but does not check whether either has expired.
        return authState?.accessToken != null && authState.refreshToken != null
    }
}
