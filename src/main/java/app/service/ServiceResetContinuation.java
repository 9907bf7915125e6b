/*
 * Holds the suspended-call state of DataSource.load. When the coroutine resumes, invokeSuspend
 * stores the value in result, flags label, and calls load again with a null first argument and
 * this continuation, so it continues from its recorded step.
 */
package app.service;

import app.data.DataSource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResetContinuation extends ContinuationImpl {

    public final DataSource source;
    public Object result;
    public DataSource cachedSource;
    public int label;

    public ServiceResetContinuation(DataSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks that the call resumes from this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.source.load(null, this);
    }
}
