/*
 * Lets a suspended ResultAdapter.getVisibleItems call continue: the value that arrives is stored
 * and then the method is called again with this continuation.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ResultAdapter owner;

    public PagingContinuation(ResultAdapter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags a resumption, so the null argument stands for nothing.
        this.state |= Integer.MIN_VALUE;
        return owner.getVisibleItems(null, this);
    }
}
