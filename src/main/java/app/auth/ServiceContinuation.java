/*
 * Keeps the step label, resume value, an AuthStateRepository slot and a Vh.d_2 slot for
 * AuthStateRepository.updateAuthState across a suspension.
 */
package app.auth;

// Suspended state of AuthStateRepository.updateAuthState.
public final class ServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthStateRepository owner;
    public AuthStateRepository config;
    public Vh.d_2 action;
    public int label;
    public java.lang.Object result;

    public ServiceContinuation(AuthStateRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The first argument of updateAuthState is passed as null on resume; this continuation is
        // the only live argument.
        return ((AuthStateRepository) this.owner).updateAuthState(null, this);
    }
}
