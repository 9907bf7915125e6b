/*
 * Holds resume state for AuthSessionManager.revokeSession, with state and scope keeping values
 * across the suspension. invokeSuspend stores the result, sets label's sign bit to mark a resume
 * and re-enters the method.
 */
package app.auth3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import signup.SignUpResponse;

public final class ObserveContinuation extends ContinuationImpl {
    public AuthSessionManager state;
    public SignUpResponse scope;
    public Object result;
    public int label;
    public final AuthSessionManager owner;

    public ObserveContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.revokeSession(null, this);
    }
}
