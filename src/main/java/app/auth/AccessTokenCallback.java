/*
 * Bridges a token callback back into a suspended coroutine: each onAccessToken call resumes the
 * continuation given to the constructor with either the token or an error value.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import net.openid.appauth.AuthorizationException;

// Resumes the waiting coroutine with an access token or the failure.
public final class AccessTokenCallback {
    public final Continuation continuation;

    public AccessTokenCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public final void onAccessToken(java.lang.String accessToken, AuthorizationException authorizationException) {
        Continuation continuation = this.continuation;
        // The exception is checked first, so a call that carries both drops the token, and a null
        // token with no exception resumes with an IllegalStateException.
        if (authorizationException != null) {
            continuation.resumeWith(C6.f_2.G(authorizationException));
        } else if (accessToken == null) {
            continuation.resumeWith(C6.f_2.G(new IllegalStateException("access token is null")));
        } else {
            continuation.resumeWith(accessToken);
        }
    }
}
