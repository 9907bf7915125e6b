/*
 * Lets a suspended CacheSource.isCached call continue: invokeSuspend keeps the value it receives
 * and calls isCached again with this object.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CacheSource owner;

    public RefreshContinuation(CacheSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks the call as a resumption, so its two null arguments carry no data.
        this.state |= Integer.MIN_VALUE;
        return owner.isCached(null, null, this);
    }
}
