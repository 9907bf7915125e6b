/*
 * Holds resume state for CouponParsingFlow.emit. On resume it keeps the incoming result and
 * re-enters owner.emit with a null value and itself, so emit can continue from its saved point.
 */
package app.loyalty4;

import Oh.ContinuationImpl;
import coroutines.Continuation2;

public final class FlowCollectContinuation extends ContinuationImpl
{
    public final CouponParsingFlow owner;

    public Object result;
    public int stateBits;

    public FlowCollectContinuation(CouponParsingFlow owner, Continuation2 continuation)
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

        return owner.emit(null, this);
    }
}
