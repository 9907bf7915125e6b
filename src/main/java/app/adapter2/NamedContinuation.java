/*
 * Lets a suspended ResultAdapter.findItem call continue; the name field holds a string across the
 * suspension.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public String name;
    public final ResultAdapter owner;

    public NamedContinuation(ResultAdapter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so findItem's null argument is only a placeholder.
        this.state |= Integer.MIN_VALUE;
        return owner.findItem(null, this);
    }
}
