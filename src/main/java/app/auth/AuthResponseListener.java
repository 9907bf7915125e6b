/*
 * Bridges the AppAuth token-request callback back into a suspended coroutine:
 * onTokenRequestCompleted resumes the stored continuation with the TokenResponse or a failure, and
 * b resumes it with a String.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

// Resumes the waiting coroutine with a response, its exception, or a string result.
public final class AuthResponseListener implements AuthorizationService.TokenResponseCallback {
    public final Continuation continuation;

    public AuthResponseListener(Continuation continuation) {
        this.continuation = continuation;
    }

    public void b(java.lang.Object result) {
        // The argument is cast to String before resuming, so any other non-null type throws
        // ClassCastException here and the coroutine is not resumed.
        String value = (String) result;
        this.continuation.resumeWith(value);
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse authResponse, AuthorizationException authorizationException) {
        Exception exception = authorizationException;
        Continuation continuation = this.continuation;
        // A non-null response wins even if an exception is also passed; with neither set, an
        // IllegalStateException is built so the failure always carries a Throwable.
        if (authResponse != null) {
            continuation.resumeWith(authResponse);
        } else {
            continuation.resumeWith(ResultKt.createFailure(authorizationException == null ? new IllegalStateException("Neither response nor exception set") : exception));
        }
    }
}
