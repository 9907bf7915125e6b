/*
 * Saved state for one suspended FlowMapper.emit call. Resuming stores the result, sets the label's
 * sign bit and calls emit again with this object.
 */
package app.coupon;

import app.mapping.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public final FlowMapper owner;
    public Object result;
    public int label;

    public HandlerContinuation(FlowMapper mapper, Continuation continuation2) {
        super(continuation2);
        this.owner = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // emit is passed null, so it relies on the label and the stored result to continue.
        return this.owner.emit(null, this);
    }
}
