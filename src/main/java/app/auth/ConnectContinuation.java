/*
 * Keeps the step label, resume value and a Ji.b_2 slot for AuthStateRepository.saveAuthState
 * across a suspension.
 */
package app.auth;

// Suspended state of AuthStateRepository.saveAuthState.
public final class ConnectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Ji.b_2 flow;
    public final AuthStateRepository owner;
    public int label;
    public java.lang.Object result;

    public ConnectContinuation(AuthStateRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The null in the first position replaces the original argument; only this continuation is
        // handed back to saveAuthState.
        return ((AuthStateRepository) this.owner).saveAuthState(null, this);
    }
}
