/*
 * Keeps the resume state for a suspending call into ShoppingStepDispatcher.invokeSuspend, the same
 * target FlowCollectContinuation re-enters. Resuming stores the delivered value in result, flags
 * label and calls the dispatcher again with this object.
 */
package app.continuation;

import app.mapping.ShoppingStepDispatcher;

import Oh.ContinuationImpl;

import coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {

    public final ShoppingStepDispatcher dispatcher;

    public Object result;

    /**
     * Suspension point index; invokeSuspend ORs the sign bit in on each resume.
     */
    public int label;

    public FlowEmitContinuation(ShoppingStepDispatcher shoppingStepDispatcher, Continuation continuation) {
        super(continuation);
        this.dispatcher = shoppingStepDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.invokeSuspend(null, this);
    }
}
