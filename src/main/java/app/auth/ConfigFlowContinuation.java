/*
 * Keeps the step label and resume value for the static AuthStateRepository.authStateKey, so the
 * call can continue with the same repository after a suspension.
 */
package app.auth;

// Suspended state of the static AuthStateRepository.authStateKey.
public final class ConfigFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthStateRepository owner;
    public int label;
    public java.lang.Object result;

    public ConfigFlowContinuation(AuthStateRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // authStateKey is static, so the stored owner goes in as its first argument, next to this
        // continuation.
        return AuthStateRepository.authStateKey(this.owner, this);
    }
}
