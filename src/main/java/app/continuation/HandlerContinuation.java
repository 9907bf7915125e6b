/*
 * Keeps the resume state for a suspending FlowMapper.emit call. Resuming stores the delivered
 * value in result, sets the sign bit of label and calls emit again with null and this object.
 */
package app.continuation;

import app.mapping.FlowMapper;

import Oh.ContinuationImpl;

import coroutines.Continuation;

public final class HandlerContinuation extends ContinuationImpl {

    public final FlowMapper flowMapper;

    public Object result;

    public int label;

    public HandlerContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.flowMapper = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.flowMapper.emit(null, this);
    }
}
