/*
 * Holds the resume state of a suspended ShoppingStepDispatcher call, the last result and a label,
 * which the dispatcher can read when invokeSuspend passes this object back to it.
 */
package app.datastore;

import Oh.ContinuationImpl;
import coroutines.Continuation;
import app.mapping.ShoppingStepDispatcher;

public final class DispatchContinuation extends ContinuationImpl {
    public final ShoppingStepDispatcher handler;
    public Object result;
    public int label;

    public DispatchContinuation(ShoppingStepDispatcher shoppingStepDispatcher, Continuation continuation) {
        super(continuation);
        this.handler = shoppingStepDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        // Re-enters the dispatcher with this object as its continuation, so it can see the stored
        // result and label.
        return this.handler.invokeSuspend(null, this);
    }
}
