/*
 * Resume frame for ItemCounter.countUnread. When resumed it stores the delivered result, sets the
 * sign bit of label while keeping its lower bits, and re-enters countUnread with itself.
 */
package app.batch;

import Oh.ContinuationImpl;

import coroutines.Continuation2;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ItemCounter owner;

    public FetchContinuation(ItemCounter counter, Continuation2 continuation) {
        super(continuation);
        this.owner = counter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.countUnread(this);
    }
}
