/*
 * Holds suspension state for AuthSessionManager.handleAuthRequest. invokeSuspend stores the
 * resumed result and sets label's sign bit so the call is seen as a resume. It then re-enters that
 * method with this object as its continuation.
 */
package app.auth3;

import auth.AuthRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountContinuation extends ContinuationImpl {
    public AuthSessionManager state;
    public AuthRequest scope;
    public Object result;
    public int label;
    public final AuthSessionManager owner;

    public DeleteAccountContinuation(AuthSessionManager authSessionManager, Continuation continuation) {
        super(continuation);
        this.owner = authSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleAuthRequest(null, this);
    }
}
