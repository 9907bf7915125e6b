/*
 * Keeps the step label and resume value for AuthStateRepository.getAuthState, whose only argument
 * is this continuation.
 */
package app.auth;

// Suspended state of AuthStateRepository.getAuthState.
public final class ConfigLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthStateRepository owner;
    public int label;
    public java.lang.Object result;

    public ConfigLoadContinuation(AuthStateRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // The sign bit turns step 0 into -2147483648 and step 2 into -2147483646; getAuthState is
        // then re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return ((AuthStateRepository) this.owner).getAuthState(this);
    }
}
