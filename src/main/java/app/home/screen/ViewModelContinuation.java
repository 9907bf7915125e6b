/*
 * Holds the resume state for ShoppingListViewModel.checkCode. invokeSuspend stores the incoming
 * result, sets label's top bit, and calls checkCode again with this continuation and two null
 * arguments.
 */
package app.home.screen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public int label;
    public ShoppingListViewModel owner;
    public Object result;

    public ViewModelContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ShoppingListViewModel.checkCode(null, null, this);
    }
}
