/*
 * Holds the suspended state of AuthRepository.discover between steps: owner is the repository
 * re-entered on resume, label the step and result the value it resumed with.
 */
package app.auth;

// Suspended state of AuthRepository.discover.
public final class AuthStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object first;
    public final AuthRepository owner;
    public Ji.n_2 response;
    public java.lang.Object second;
    public int label;
    public java.lang.Object result;

    public AuthStepContinuation(AuthRepository owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        // Setting the sign bit makes label negative whatever step it held, so step 1 becomes
        // -2147483647, and masking with Integer.MAX_VALUE gives 1 back.
        this.label |= Integer.MIN_VALUE;
        return ((AuthRepository) this.owner).discover(null, this);
    }
}
