/*
 * Holds resume state for AuthSessionManager.hasValidToken. invokeSuspend stores the result, sets
 * label's sign bit to mark a resume, and calls that method again with itself.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthSessionManager owner;

    public LogoutContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasValidToken(this);
    }
}
