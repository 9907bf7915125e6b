/*
 * Holds the suspended state of ShoppingStepDispatcher.dispatch: on resume it stores the result and
 * calls dispatch again, passing itself.
 */
package app.raffle2;

import app.continuation.Continuation;
import Oh.ContinuationImpl;
import app.mapping.ShoppingStepDispatcher;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShoppingStepDispatcher this$0;

    public SuspendingCallContinuation(ShoppingStepDispatcher dispatcher, Continuation continuation) {
        super(continuation);
        this.this$0 = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed before it re-enters dispatch.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
