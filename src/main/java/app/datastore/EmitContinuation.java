/*
 * Holds the resume state of a suspended FlowMapper.emit call, the last result and a label, which
 * emit can read when invokeSuspend re-enters it with this object as its continuation.
 */
package app.datastore;

import Oh.ContinuationImpl;
import coroutines.Continuation;
import app.mapping.FlowMapper;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowMapper handler;
    public Object result;
    public int label;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.handler = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        return this.handler.emit(null, this);
    }
}
