package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import net.openid.appauth.AuthorizationException;

// Resumes the waiting coroutine with a fetched configuration or a string result.
public final class ConfigCallback implements e4.a_2 {
    public final Continuation continuation;

    public ConfigCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    public void onConfigurationResult(Ji.n_2 configuration, AuthorizationException exception) {
        Continuation continuation = this.continuation;
        // An exception wins even if a configuration is also present.
        if (exception != null) {
            // Resumes with a failure wrapper so the awaiting call rethrows the exception.
            continuation.resumeWith(C6.f_2.G(exception));
            return;
        }
        if (configuration != null) {
            continuation.resumeWith(configuration);
            return;
        }
        // Neither value was delivered, so the waiter still gets resumed, with an error instead of
        // hanging.
        continuation.resumeWith(C6.f_2.G(new IllegalStateException("config is null")));
    }

    @Override
    public void b(java.lang.Object result) {
        String value = (String) result;
        this.continuation.resumeWith(value);
    }
}
