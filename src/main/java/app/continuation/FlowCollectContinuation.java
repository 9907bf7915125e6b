/*
 * Keeps the resume state for a suspending call into ShoppingStepDispatcher.invokeSuspend: the
 * value delivered on resume and the label recording where the call stopped. Resuming stores the
 * value, flags the label and re-enters the dispatcher with this same object.
 */
package app.continuation;

import app.mapping.ShoppingStepDispatcher;

import Oh.ContinuationImpl;

import coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {

    public final ShoppingStepDispatcher dispatcher;

    public Object result;

    /**
     * Suspension point index; invokeSuspend ORs the sign bit in on every resume, so it reads
     * negative while a resume is in progress.
     */
    public int label;

    public FlowCollectContinuation(ShoppingStepDispatcher shoppingStepDispatcher, Continuation continuation) {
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
