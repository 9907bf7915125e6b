/*
 * Resume frame for LazyHolder.updateCouponState: on resume it saves the result, sets the top bit
 * of label and calls updateCouponState with a null key, a null state and itself. key, repository
 * and status are not written here.
 */
package app.repository;

import app.coupons.CouponState;

public final class RepositoryContinuation extends Oh.c_2 {
    public String key;
    public int label;
    public LazyHolder repository;
    public Object result;
    public final LazyHolder delegate;
    public CouponState status;

    public RepositoryContinuation(LazyHolder lazyHolder, Mh.d_2 continuation) {
        super(continuation);
        this.delegate = lazyHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.updateCouponState(null, null, this);
    }
}
