/*
 * Resume holder for RevealableState.hide. It carries a lock and a state reference across a
 * suspension, and invokeSuspend stores the resumed result and re-enters owner.hide with itself.
 */
package app.reveal;

import Oh.ContinuationImpl;
import coroutines.Continuation2;
import locks.MutexLock;

public final class MeasureContinuation extends ContinuationImpl
{
    public MutexLock flow;
    public RevealableState holder;

    public Object result;
    public int stateBits;

    public final RevealableState owner;

    public MeasureContinuation(RevealableState owner, Continuation2 continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function.
        stateBits |= Integer.MIN_VALUE;

        return owner.hide(this);
    }
}
