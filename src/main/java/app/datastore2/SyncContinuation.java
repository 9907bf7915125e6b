/*
 * Resume frame for ShoppingLambda.emit. On resumption it stores the result, sets the sign bit of
 * label and keeps the lower bits, then re-enters emit on owner with a null value and this frame.
 */
package app.datastore2;

import Oh.ContinuationImpl;

import coroutines.Continuation2;

import app.grocery.ShoppingLambda;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShoppingLambda owner;

    public SyncContinuation(ShoppingLambda shoppingLambda, Continuation2 continuation) {
        super(continuation);
        this.owner = shoppingLambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
