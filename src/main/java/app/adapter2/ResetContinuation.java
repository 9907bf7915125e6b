/*
 * Lets a suspended RegionFilter.apply call continue: the value that arrives is stored in result
 * before apply runs again.
 */
package app.adapter2;

import app.itemsheet.RegionFilter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final RegionFilter owner;

    public ResetContinuation(RegionFilter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags this call as a resumption, not a new one, so apply's null argument is
        // only a placeholder.
        this.state |= Integer.MIN_VALUE;
        return owner.apply(null, this);
    }
}
