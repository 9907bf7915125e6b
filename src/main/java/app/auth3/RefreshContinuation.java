/*
 * Holds resume state for AuthSessionManager.signOut. invokeSuspend stores the result, sets label's
 * sign bit so the call counts as a resume, and calls signOut again with itself.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public AuthSessionManager state;
    public Object result;
    public int label;
    public final AuthSessionManager owner;

    public RefreshContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.signOut(this);
    }
}
