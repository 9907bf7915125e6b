/*
 * Holds the suspended-call state of WrapperAdapter.getHostAddress. When the coroutine resumes,
 * invokeSuspend keeps the incoming value in result, flags label, and calls getHostAddress again
 * with this object so it can carry on from its recorded step.
 */
package app.flow;

import app.wrap.WrapperAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation extends ContinuationImpl {

    public final WrapperAdapter store;
    public Object result;
    public int label;

    public StoreContinuation(WrapperAdapter store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks that the call resumes from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.store.getHostAddress(this);
    }
}
