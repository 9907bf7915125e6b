/*
 * Saved state for one suspended Processor.process call. Resuming stores the result, sets the
 * label's sign bit and calls process again with this object.
 */
package continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import processing.Processor;

public final class ProcessContinuation extends ContinuationImpl {
    /**
     * The next field is public and is never written in this class.
     */
    public Processor next;
    public final Processor owner;
    public Object result;
    public int label;

    public ProcessContinuation(Processor processor, Continuation continuation2) {
        super(continuation2);
        this.owner = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
