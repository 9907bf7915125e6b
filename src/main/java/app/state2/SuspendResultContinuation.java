/*
 * Continuation for a ResultOwner call. invokeSuspend saves the resumed value in result, sets the
 * sign bit of state, and passes itself to owner.resume, returning whatever that call returns.
 */
package app.state2;

import app.results.ResultOwner;

import app.coroutines.ContinuationRef;

import app.continuations.ResumableContinuation;

public final class SuspendResultContinuation extends ResumableContinuation {
    public ResultOwner savedOwner;
    public Object result;
    public int state;
    public final ResultOwner owner;

    public SuspendResultContinuation(ResultOwner resultOwner, ContinuationRef continuation) {
        super(continuation);
        this.owner = resultOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
