/*
 * Saved state for one suspended RewardsViewModel.loadShoppingList call. Resuming records the
 * result, sets the label's sign bit and calls loadShoppingList again with this object.
 */
package app.coupon;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final RewardsViewModel owner;
    public Object result;
    public int label;

    public LoadContinuation(RewardsViewModel rewardsViewModel, Continuation continuation2) {
        super(continuation2);
        this.owner = rewardsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadShoppingList(this);
    }
}
