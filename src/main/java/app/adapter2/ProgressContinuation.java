/*
 * Lets a suspended ResultAdapter.addToShoppingList call continue; the progress field holds a float
 * across the suspension.
 */
package app.adapter2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public float progress;
    public final ResultAdapter owner;

    public ProgressContinuation(ResultAdapter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so both null arguments are placeholders for the saved
        // state.
        this.state |= Integer.MIN_VALUE;
        return owner.addToShoppingList(null, null, this);
    }
}
