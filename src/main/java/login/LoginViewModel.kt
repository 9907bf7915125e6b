/*
 * Drives login as a sequence of state changes. login sets isLoading and builds the sign-in intent
 * in a coroutine, and the screen (rememberLogin) starts UiState.authIntent. onAuthResult then
 * clears the intent, hands the result to the session manager, disposes the manager and ends
 * loading. isLoggedIn changes only through the auth-state flow collected in init, never directly
 * from login or onAuthResult. The session manager must be initialized before
 * getAuthorizationService is called, and it is disposed only after handleAuthRequest.
 */
package login

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.AuthStateRepository
import app.auth.ensureConfiguration
import app.account.isLoggedInFlow
import app.auth3.AuthSessionManager
import app.logging.CrashLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.openid.appauth.AppAuthConfiguration

/**
 * The account login (OpenID with PKCE through AppAuth): [mutableUiState] says whether
 * the user is logged in; a login hands the provider's sign-in page to the screen as an intent to
 * start for its result.
 */
class LoginViewModel(
    private val authSessionManager: AuthSessionManager,
    private val authRepository: AuthRepository,
    private val authStateRepository: AuthStateRepository,
    private val authConfig: AppAuthConfiguration,
) : ViewModel() {
    /**
     * authIntent is non-null only between a successful login preparation and the arrival of its
     * result.
     */
    data class UiState(val isLoggedIn: Boolean = false, val isLoading: Boolean = false, val authIntent: Intent? = null)

    /**
     * The flow is publicly mutable, but in the shown code the screen only reads it.
     */
    val mutableUiState = MutableStateFlow(UiState())

    init {
        // Follows the stored auth state, as the settings do: a sign-out elsewhere shows here too.
        viewModelScope.launch { authSessionManager.isLoggedInFlow().collect { loggedIn -> mutableUiState.update { it.copy(isLoggedIn = loggedIn) } } }
    }

    /** Prepares the sign-in page of the provider; the screen starts [UiState.authIntent]. */
    fun login(context: Context) {
        // This must run before getAuthorizationService is called in the coroutine below. It is
        // paired with dispose in onAuthResult.
        authSessionManager.initialize(context)
        mutableUiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Any exception from configuration or intent creation is logged and turned into a null
            // intent.
            val intent = try {
                authStateRepository.ensureConfiguration(authConfig)
                authRepository.createAuthorizationIntent(authSessionManager.getAuthorizationService())
            } catch (e: Exception) {
                CrashLogger.logError("Could not start the login", e)
                null
            }
            // On success isLoading stays true and authIntent is set, so loading lasts until
            // onAuthResult. On failure both are reset: isLoading is false, authIntent is null, and
            // no error flag is shown.
            mutableUiState.update { it.copy(isLoading = intent != null, authIntent = intent) }
        }
    }

    /** The sign-in page came back with [result]: its code is exchanged for tokens, which the stored auth state then shows. */
    fun onAuthResult(result: ActivityResult) {
        // Clearing the intent first means the launch effect sees null and does nothing until a
        // later login supplies a new intent.
        mutableUiState.update { it.copy(authIntent = null) }
        viewModelScope.launch {
            authSessionManager.handleAuthRequest(result)
            authSessionManager.dispose()
            // Loading ends only after the result has been handled and the manager disposed.
            mutableUiState.update { it.copy(isLoading = false) }
        }
    }
}
