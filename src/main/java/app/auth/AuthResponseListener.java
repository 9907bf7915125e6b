package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import net.openid.appauth.AuthorizationException;

// Resumes the waiting coroutine with a response, its exception, or a string result.
public final class AuthResponseListener implements Ji.k, e4.a_2 {
    public final Continuation continuation;

    public AuthResponseListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void b(java.lang.Object result) {
        String value = (String) result;
        this.continuation.resumeWith(value);
    }

    @Override
    public void r(Ji.A_2 authResponse, AuthorizationException authorizationException) {
        Exception exception = authorizationException;
        Continuation continuation = this.continuation;
        // A response wins even if an exception is also set.
        if (authResponse != null) {
            continuation.resumeWith(authResponse);
        } else {
            // If neither a response nor an exception is set, the waiter is still resumed, with an
            // error instead of hanging.
            continuation.resumeWith(C6.f_2.G(authorizationException == null ? new IllegalStateException("Neither response nor exception set") : exception));
        }
    }
}
