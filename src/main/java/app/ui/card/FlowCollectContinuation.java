/*
 * A continuation that FlowMapper.emit uses while suspended; on resume it stores the result and
 * calls emit again with itself.
 */
package app.ui.card;

import app.mapping.FlowMapper;
import continuations.Continuation2;
import Oh.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowMapper collector;

    public FlowCollectContinuation(FlowMapper flowMapper, Continuation2 continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override // coroutines.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits, so emit receives the flagged state
        // together with this continuation.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
