/*
 * Resume frame for ItemCounter.forwardAll. When resumed it records the delivered result, sets the
 * sign bit of label without disturbing the lower bits, and calls forwardAll on outer again,
 * passing null as the first argument and this frame as the continuation.
 */
package app.batch;

import java.util.Iterator;

import Oh.ContinuationImpl;

import coroutines.Continuation2;

/**
 * Resume frame for outer's forwardAll; owner and iterator keep loop state across suspension.
 */
public final class FlowIteratorContinuation extends ContinuationImpl {
    public ItemCounter owner;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ItemCounter outer;

    public FlowIteratorContinuation(ItemCounter counter, Continuation2 continuation) {
        super(continuation);
        this.outer = counter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.forwardAll(null, this);
    }
}
