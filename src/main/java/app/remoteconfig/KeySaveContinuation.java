/*
 * Resume frame for FlowMapper.emit. On resumption it records the result, sets the sign bit of
 * label and keeps its lower bits, then re-enters emit on source with a null value and this frame.
 */
package app.remoteconfig;

import app.mapping.FlowMapper;

import Oh.ContinuationImpl;

import coroutines.Continuation2;

public final class KeySaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper source;

    public KeySaveContinuation(FlowMapper flowMapper, Continuation2 continuation) {
        super(continuation);
        this.source = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
