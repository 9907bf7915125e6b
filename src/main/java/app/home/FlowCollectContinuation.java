/*
 * Continuation for a FlowMapper emit call. On resume it keeps the value in result, sets the sign
 * bit of state, and calls owner.emit again with null and itself.
 */
package app.home;

import app.mapping.FlowMapper;

import app.coroutines.ContinuationRef;

import app.continuations.ResumableContinuation;

public final class FlowCollectContinuation extends ResumableContinuation {
    public Object result;
    public int state;
    public final FlowMapper owner;

    public FlowCollectContinuation(FlowMapper flowMapper, ContinuationRef continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
