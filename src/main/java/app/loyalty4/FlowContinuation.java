/*
 * Resume holder for a suspended CouponParsingFlow.emit call. invokeSuspend keeps the result in its
 * own field, then calls owner.emit again, passing null and this object as the continuation.
 */
package app.loyalty4;

import Oh.ContinuationImpl;
import coroutines.Continuation2;

public final class FlowContinuation extends ContinuationImpl
{
    public Object result;
    public int stateBits;

    public final CouponParsingFlow owner;

    public FlowContinuation(CouponParsingFlow owner, Continuation2 continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function.
        this.stateBits |= Integer.MIN_VALUE;

        return this.owner.emit(null, this);
    }
}
