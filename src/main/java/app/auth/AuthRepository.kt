package app.auth

import activityresult.ActivityResult
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import androidx.appcompat.widget.h1_2
import checks.Preconditions
import config.NavDeepLinkSpec
import customtabs.SessionCallback
import customtabs.TabsClient
import flows.firstValue
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.suspendCoroutine
import logging.AuthLogger
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import oauth.AccessTokenResponse
import oauth.AuthState
import oauth.AuthorizationRequest
import oauth.AuthorizationRequestBuilder
import oauth.AuthorizationService
import oauth.CodeVerifiers
import oauth.TokenResponse
import org.json.JSONException
import org.json.JSONObject
import params.AdditionalParams
import tabs.TabsIntentBuilder
import tabsaidl.ICallback
import tabsaidl.IServiceProxy
import taboptions.TabOptions
import text.StringListUtil
import app.helpers.VisitorDataHelper

public class AuthRepository(
    public val authStateService: AuthStateRepository,
    public val tokenClient: NavDeepLinkSpec,
    public val clientService: VisitorDataHelper,
) {
    public suspend fun createAuthorizationIntent(authService: AuthorizationService): Intent? {
        // Returns null when the state flow yields null, so the caller gets no intent instead of an
        // exception.
        val authStateFlow = firstValue(authStateService.stateFlow) ?: return null

        val lastAuthRequest = authStateFlow.lastAuthorizationResponse
        // Prefers the configuration of the last authorization request and falls back to the
        // state's own configuration. If neither exists the method returns null.
        val configuration =
            if (lastAuthRequest != null) {
                lastAuthRequest.request.configuration
            } else {
                authStateFlow.configuration
            } ?: return null

        tokenClient.loadSettings()
        val redirectUri = Uri.parse("example-auth://login-success")
        val requestBuilder = AuthorizationRequestBuilder()
        requestBuilder.additionalParameters = HashMap<String, String>()
        Preconditions.checkNotNull(configuration, "configuration cannot be null")
        requestBuilder.configuration = configuration
        Preconditions.checkNotEmpty("your-client-id", "client ID cannot be null or empty")
        requestBuilder.clientId = "your-client-id"
        Preconditions.checkNotEmpty("code", "expected response type cannot be null or empty")
        requestBuilder.responseType = "code"
        Preconditions.checkNotNull(redirectUri, "redirect URI cannot be null or empty")
        requestBuilder.redirectUri = redirectUri

        // URL-safe Base64 without padding or line wraps
        val stateBytes = ByteArray(16)
        SecureRandom().nextBytes(stateBytes)
        val state = Base64.encodeToString(stateBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        if (state != null) {
            Preconditions.checkNotEmpty(state, "state cannot be empty if defined")
        }
        requestBuilder.state = state

        val nonceBytes = ByteArray(16)
        SecureRandom().nextBytes(nonceBytes)
        val nonce = Base64.encodeToString(nonceBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        if (nonce != null) {
            Preconditions.checkNotEmpty(nonce, "nonce cannot be empty if defined")
        }
        requestBuilder.nonce = nonce

        // PKCE code verifier and its challenge
        val verifierBytes = ByteArray(64)
        SecureRandom().nextBytes(verifierBytes)
        val codeVerifier = Base64.encodeToString(verifierBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        if (codeVerifier != null) {
            CodeVerifiers.check(codeVerifier)
            requestBuilder.codeVerifier = codeVerifier
            var challenge: String = codeVerifier
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                // The verifier holds only Base64url characters, so its ISO-8859-1 bytes match its
                // characters one to one. The challenge is Base64url of the 32-byte SHA-256 digest,
                // which is 43 characters.
                digest.update((codeVerifier as java.lang.String).getBytes("ISO_8859_1"))
                challenge = Base64.encodeToString(digest.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                // Without SHA-256 the challenge keeps the verifier's value. The probe below then
                // fails the same way and leaves the method as "plain", so the method always
                // matches how the challenge was built.
                AuthLogger.getInstance().log(5, null, "SHA-256 is not supported on this device! Using plain challenge", e)
            } catch (e: UnsupportedEncodingException) {
                AuthLogger.getInstance().log(6, null, "ISO-8859-1 encoding not supported on this device!", e)
                throw IllegalStateException("ISO-8859-1 encoding not supported", e)
            }
            requestBuilder.codeVerifierChallenge = challenge
            var challengeMethod = "plain"
            try {
                MessageDigest.getInstance("SHA-256")
                challengeMethod = "S256"
            } catch (e: NoSuchAlgorithmException) {
                // keeps the plain challenge method
            }
            requestBuilder.codeVerifierChallengeMethod = challengeMethod
        } else {
            requestBuilder.codeVerifier = null
            requestBuilder.codeVerifierChallenge = null
            requestBuilder.codeVerifierChallengeMethod = null
        }

        if (TextUtils.isEmpty("openid email profile")) {
            requestBuilder.scope = null
        } else {
            // Splits on runs of spaces, so doubled spaces do not produce empty scopes.
            val scopes = "openid email profile".split(Regex(" +")).toTypedArray()
            requestBuilder.scope = StringListUtil.join(Arrays.asList(*scopes))
        }

        val set = clientService.authParameters()
        requestBuilder.additionalParameters = AdditionalParams.check(set, AuthorizationRequest.BUILT_IN_PARAMS)
        val authRequest = AuthorizationRequest(
            requestBuilder.configuration,
            requestBuilder.clientId,
            requestBuilder.responseType,
            requestBuilder.redirectUri,
            null,
            null,
            null,
            null,
            requestBuilder.scope,
            requestBuilder.state,
            requestBuilder.nonce,
            requestBuilder.codeVerifier,
            requestBuilder.codeVerifierChallenge,
            requestBuilder.codeVerifierChallengeMethod,
            null,
            null,
            null,
            Collections.unmodifiableMap(HashMap(requestBuilder.additionalParameters)),
        )

        if (authService.disposed) {
            throw IllegalStateException("Service has been disposed and rendered inoperable")
        }
        val customTabManager = authService.customTabManager
        val clientLatch = customTabManager.clientLatch as CountDownLatch
        try {
            // Waits at most one second for the browser connection. On timeout or interrupt the
            // method goes on, and the client may still be null.
            clientLatch.await(1L, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            AuthLogger.getInstance().log(4, null, "Interrupted while waiting for browser connection")
            clientLatch.countDown()
        }
        val tabsClient = (customTabManager.clientRef as AtomicReference<*>).get() as TabsClient?
        var session: h1_2? = null
        // If no session is created, the tab intent is built without session extras and the flow
        // still works.
        if (tabsClient != null) {
            val sessionCallback = SessionCallback()
            sessionCallback.attachInterface(sessionCallback, ICallback.DESCRIPTOR)
            val mainLooper = Looper.getMainLooper()
            Handler(mainLooper)
            val tabsService = tabsClient.service
            try {
                if ((tabsService as IServiceProxy).newSession(sessionCallback)) {
                    session = h1_2(tabsService, sessionCallback, tabsClient.componentName)
                }
            } catch (e2: RemoteException) {
                session = null
            }
            if (session == null) {
                AuthLogger.getInstance().log(5, null, "Failed to create custom tabs session through custom tabs client")
            }
        }
        val tabsIntentBuilder = TabsIntentBuilder(0)
        val viewIntent = Intent("android.intent.action.VIEW")
        tabsIntentBuilder.intent = viewIntent
        tabsIntentBuilder.options = TabOptions(15)
        tabsIntentBuilder.enabled = true
        if (session != null) {
            // With a session, the intent is tied to the session's browser package and carries the
            // session's callback binder.
            viewIntent.setPackage((session.c as ComponentName).packageName)
            val binder = (session.b as ICallback).asBinder()
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder)
            val sessionId = session.d as PendingIntent?
            if (sessionId != null) {
                bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId)
            }
            viewIntent.putExtras(bundle)
        }
        val tabsIntent = tabsIntentBuilder.build()

        // Checked again because the service may have been disposed during the wait above.
        if (authService.disposed) {
            throw IllegalStateException("Service has been disposed and rendered inoperable")
        }
        // Throws when no usable browser was found, so callers must handle
        // ActivityNotFoundException.
        val browser = authService.browser ?: throw ActivityNotFoundException()
        val uri = authRequest.toUri()
        val useCustomTab = browser.useCustomTab
        val browserIntent =
            if (useCustomTab) {
                tabsIntent.intent as Intent
            } else {
                Intent("android.intent.action.VIEW")
            }
        browserIntent.setPackage(browser.packageName)
        browserIntent.setData(uri)
        AuthLogger.debug("Using %s as browser for auth, custom tab = %s", browserIntent.getPackage(), useCustomTab.toString())
        val context = authService.context
        // The request goes in as its JSON string, and no complete or cancel intents are set.
        val intent = Intent(context, AuthorizationManagementActivity::class.java)
        intent.putExtra("authIntent", browserIntent)
        intent.putExtra("authRequest", authRequest.jsonSerializeString())
        intent.putExtra("authRequestType", "authorization")
        intent.putExtra("completeIntent", null as Parcelable?)
        intent.putExtra("cancelIntent", null as Parcelable?)
        return intent
    }

    public suspend fun handleAuthorizationResponse(
        result: ActivityResult,
        authService: AuthorizationService,
    ): AuthState {
        val activityResult = result.data ?: throw IllegalArgumentException("data is null")
        var authResponse0: TokenResponse? = null
        // A missing response extra leaves the response null. Malformed JSON becomes
        // IllegalArgumentException.
        if (activityResult.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                val stringExtra =
                    activityResult.getStringExtra("net.openid.appauth.AuthorizationResponse")
                authResponse0 = TokenResponse.jsonDeserialize(JSONObject(stringExtra))
            } catch (e2: JSONException) {
                throw IllegalArgumentException(
                    "Intent contains malformed auth response",
                    e2,
                )
            }
        }

        val exception0: AuthorizationException? = if (activityResult.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                val stringExtra = activityResult.getStringExtra("net.openid.appauth.AuthorizationException")
                Preconditions.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty")
                AuthorizationException.e(JSONObject(stringExtra))
            } catch (e2: JSONException) {
                throw IllegalArgumentException(
                    "Intent contains malformed exception data",
                    e2,
                )
            }
        } else {
            null
        }

        // Both the response and the exception are recorded before either is acted on, so a failed
        // authorization still updates the stored state.
        val authState1 = authStateService.updateAuthState { it.updateAfterAuthorization(authResponse0, exception0) }
        val tokenResponseOrNull: TokenResponse? = authResponse0
        if (tokenResponseOrNull == null) {
            // With no response, the received exception is thrown. If there is none either,
            // IllegalStateException is thrown.
            throw exception0 ?: IllegalStateException("Neither response nor exception set")
        }
        try {
            val serviceConfig = tokenResponseOrNull.createTokenExchangeRequest()
            val authState = authState1.createClientAuthentication()
            // Suspends until the listener resumes the continuation with the token response or an
            // error.
            val grantTokenCallback = suspendCoroutine<AccessTokenResponse> {
                authService.performTokenRequest(
                    serviceConfig,
                    authState,
                    AuthResponseListener(it),
                )
            }
            return authStateService.updateAuthState { it.updateAfterTokenResponse(grantTokenCallback, null) }
        } catch (e: Exception) {
            // Only an AuthorizationException is written into the auth state. Other exceptions are
            // rethrown and leave the state as it was after authorization.
            if (e is AuthorizationException) {
                authStateService.updateAuthState { it.updateAfterTokenResponse(null, e) }
            }
            throw e
        }
    }
}
