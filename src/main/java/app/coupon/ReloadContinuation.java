/*
 * Saved state for one suspended LambdaDispatcher.invoke call. Resuming keeps the result, sets the
 * sign bit of label and re-enters invoke with this object.
 */
package app.coupon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public final LambdaDispatcher owner;
    public Object result;
    public int label;

    public ReloadContinuation(LambdaDispatcher dispatcher, Continuation continuation2) {
        super(continuation2);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // invoke is passed null, so the label and result fields carry the resumed state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
