/*
 * Saved state for one suspended ListMappingCollector.collect call. Resuming stores the result,
 * sets the label's sign bit and calls collect again with this object.
 */
package app.coupon;

import app.employee.ListMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public final ListMappingCollector owner;
    public Object result;
    public int label;

    public SyncContinuation(ListMappingCollector collector, Continuation continuation2) {
        super(continuation2);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // collect is passed null, so the label and stored result tell it where to continue.
        return this.owner.collect(null, this);
    }
}
