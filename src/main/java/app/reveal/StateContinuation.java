/*
 * Resume holder for RevealableState.tryReveal. invokeSuspend keeps the resumed result, then calls
 * tryReveal again with a null first argument and itself.
 */
package app.reveal;

import Oh.ContinuationImpl;
import coroutines.Continuation2;

public final class StateContinuation extends ContinuationImpl
{
    public Object result;
    public int stateBits;

    public final RevealableState holder;

    public StateContinuation(RevealableState holder, Continuation2 continuation)
    {
        super(continuation);
        this.holder = holder;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function.
        this.stateBits |= Integer.MIN_VALUE;

        return holder.tryReveal(null, this);
    }
}
