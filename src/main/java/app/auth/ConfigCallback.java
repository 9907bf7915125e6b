/*
 * Bridges AppAuth's configuration-fetch callback back into a suspended coroutine:
 * onFetchConfigurationCompleted resumes the stored continuation with the configuration or a
 * failure, and b resumes it with a String.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

// Resumes the waiting coroutine with a fetched configuration or a string result.
public final class ConfigCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    public final Continuation continuation;

    public ConfigCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration configuration, AuthorizationException exception) {
        Continuation continuation = this.continuation;
        // The exception is checked before the configuration, so a call carrying both resumes with
        // the failure; a call carrying neither resumes with an IllegalStateException.
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
            // Each branch returns right after resuming, so the continuation is resumed once per
            // callback.
            return;
        }
        if (configuration != null) {
            continuation.resumeWith(configuration);
            return;
        }
        continuation.resumeWith(ResultKt.createFailure(new IllegalStateException("config is null")));
    }

    public void b(java.lang.Object result) {
        // The cast means any non-String argument throws ClassCastException before the continuation
        // is resumed.
        String value = (String) result;
        this.continuation.resumeWith(value);
    }
}
