/*
 * Resume holder for RevealableState.reveal. It keeps a lock, an owner and two result slots across
 * a suspension. invokeSuspend stores the resumed value in secondResult and calls reveal again with
 * itself and null.
 */
package app.reveal;

import Oh.ContinuationImpl;
import coroutines.Continuation2;
import locks.MutexLock;

public final class LayoutContinuation extends ContinuationImpl
{
    public RevealableState owner;
    public MutexLock flow;

    public Object firstResult;
    public Object secondResult;

    public int stateBits;

    public final RevealableState holder;

    public LayoutContinuation(RevealableState holder, Continuation2 continuation)
    {
        super(continuation);
        this.holder = holder;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.secondResult = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function.
        this.stateBits |= Integer.MIN_VALUE;

        return holder.reveal(this, null);
    }
}
