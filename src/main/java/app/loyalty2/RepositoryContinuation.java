/*
 * Holds the suspended-call state of FlowMapper.emit. On resumption, invokeSuspend saves the
 * incoming value, flags label, and re-enters emit with a null first argument and this
 * continuation, so emit can resume from its recorded step.
 */
package app.loyalty2;

import app.mapping.FlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {

    public final FlowMapper repository;
    public Object result;
    public int label;

    public RepositoryContinuation(FlowMapper repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object i) {
        this.result = i;
        // The sign bit marks that the call resumes from this continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
