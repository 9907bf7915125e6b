/*
 * Keeps the step label and resume value for ShoppingStepDispatcher's two-argument invokeSuspend,
 * in the same shape as CountContinuation.
 */
package app.suggestions;

import app.mapping.ShoppingStepDispatcher;

// Suspended state of ShoppingStepDispatcher.invokeSuspend.
public final class ProductsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ShoppingStepDispatcher owner;
    public int label;
    public java.lang.Object result;

    public ProductsContinuation(ShoppingStepDispatcher owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The call goes to the dispatcher's two-argument invokeSuspend with null first, not to
        // this class's one-argument override.
        return ((ShoppingStepDispatcher) this.owner).invokeSuspend(null, this);
    }
}
