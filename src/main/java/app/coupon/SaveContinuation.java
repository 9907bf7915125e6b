/*
 * Saved state for one suspended call to the static RewardsViewModel.resolveCoupon. Resuming stores
 * the result, sets the label's sign bit and calls resolveCoupon with the owner, null and this
 * object.
 */
package app.coupon;

import app.adapter2.RemoteItemSource;
import coupon.Coupon;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    /**
     * repository, source and viewModel are public and are never written in this class.
     */
    public Coupon repository;
    public RemoteItemSource source;
    public final RewardsViewModel owner;
    public Object result;
    public int label;
    public RewardsViewModel viewModel;

    public SaveContinuation(RewardsViewModel rewardsViewModel, Continuation continuation2) {
        super(continuation2);
        this.owner = rewardsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RewardsViewModel.resolveCoupon(this.owner, null, this);
    }
}
