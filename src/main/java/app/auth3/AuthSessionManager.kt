package app.auth3

import crash.CrashLogger
import profile.ProfileHelper
import authlog.CustomTabsLog
import oauth.AuthConfig
import oauth.AuthRequest
import oauth.AuthorizationService
import app.auth.AuthRepository
import app.auth.AuthStateRepository
import app.loyalty3.LoyaltyStore
import app.sync.SyncHolder
import entitlement.EntitlementRepository
import result.AuthActivityResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import android.content.Context
import androidx.appcompat.widget.h1_2
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.CancellationException

/**
 * Holds the authorization service lifecycle and the busy and loading flags, and runs sign-in
 * completion and sign-out against the shared auth state.
 */
class AuthSessionManager(
    private val authStateService: AuthStateRepository,
    private val sessionStore: SyncHolder,
    private val authConfig: AuthConfig,
    private val tokenService: AuthRepository,
    private val sessionApi: ProfileHelper,
    private val tokenApi: ProfileHelper,
    private val preferences: h1_2,
    private val refreshService: EntitlementRepository,
    private val firebaseAuth: FirebaseAuth
) {

    private val authorizationServiceFlow = MutableStateFlow<AuthorizationService?>(null)
    private val loadingFlow = MutableStateFlow(false)
    private val busyFlow = MutableStateFlow(false)

    /**
     * Emits again whenever any of the four sources changes, so observers always see the flags and
     * service together with the latest auth state.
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
        val maybeAuthState: AuthRequest?,
        val opAuthService: AuthorizationService?,
        val isLoading: Boolean,
        val isBusy: Boolean
    )

    fun initialize(context: Context) {
        val authService = AuthorizationService(context, authConfig)
        authorizationServiceFlow.value = authService
    }

    /**
     * Safe to call repeatedly: a disposed service is skipped and the flow is cleared either way,
     * after which getAuthorizationService throws until initialize runs again.
     */
    fun dispose() {
        val authorizationService = authorizationServiceFlow.value
        if (authorizationService != null) {
            if (!authorizationService.disposed) {
                val container = authorizationService.customTabManager
                // The connection check, unbind and client reset happen under the container lock so
                // another thread cannot see a half-disconnected tab service.
                synchronized(container) {
                    if (container.connection != null) {
                        val context = container.contextRef.get()
                        // If the context was already collected there is nothing to unbind, but the
                        // client is still cleared.
                        if (context != null) {
                            context.unbindService(container.connection!!)
                        }
                        container.client.set(null)
                        CustomTabsLog.debug("CustomTabsService is disconnected")
                    }
                }
                authorizationService.disposed = true
            }
        }
        authorizationServiceFlow.value = null
    }

    /**
     * Throws IllegalArgumentException when initialize has not run or dispose has cleared the
     * service.
     */
    fun getAuthorizationService(): AuthorizationService {
        return requireNotNull(authorizationServiceFlow.value) {
            "AuthorizationService not initialized. Must call onStart() first."
        }
    }

    fun stopLoading() {
        loadingFlow.value = false
    }

    suspend fun signOut() {
        try {
            busyFlow.value = true
            val authService = getAuthorizationService()
            refreshService.resetAuthState(authService)
            loadingFlow.value = false
        } catch (error: Exception) {
            // Cancellation is rethrown so the coroutine still stops; only real failures are logged
            // and turn loading back on.
            if (error is CancellationException) throw error
            CrashLogger.logError("Error resetting auth state", error)
            loadingFlow.value = true
        } finally {
            // The busy flag is cleared on every path, including cancellation.
            busyFlow.value = false
        }
    }

    suspend fun handleAuthRequest(activityResult: AuthActivityResult): AuthRequest? {
        return try {
            // A missing service fails inside the try, so it is logged and yields null rather than
            // escaping.
            val opAuthService = requireNotNull(authorizationServiceFlow.value) {
                "AuthorizationService not initialized"
            }
            busyFlow.value = true
            val authState = tokenService.handleAuthorizationResult(
                activityResult,
                opAuthService
            )
            // A result without an access token counts as a failure and goes to the recovery
            // branch.
            revokeSession(requireNotNull(authState.accessToken) { "access token is null" })
            loadingFlow.value = false
            authState
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            CrashLogger.logError("Error handling auth request result", error)
            // A failure here is only logged so the original error still leads to the null result.
            try {
                sessionStore.fetchAuthConfig()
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
        val tokenResult = tokenApi.linksHandler.fetchUserIds(accessToken)
        val loyaltyStore: LoyaltyStore = preferences.b
        loyaltyStore.setMemberId(tokenResult.memberId)
        loyaltyStore.setFirebaseUserId(tokenResult.customerId)
        // Forces a fresh Firebase ID token; with no signed-in user this step is skipped.
        firebaseAuth.currentUser?.getIdToken(true)?.await()
    }

    suspend fun hasValidToken(): Boolean {
        val authState = authStateService.stateFlow.first()
        // Both tokens must be present; a null state counts as no token.
        return authState?.accessToken != null && authState.refreshToken != null
    }
}
