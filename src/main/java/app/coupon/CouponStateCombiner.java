/*
 * Merges six upstream values into one UiState. invoke unboxes and stores the values on a new
 * instance, and invokeSuspend builds the state from them with no suspension.
 */
package app.coupon;

import app.ui.compose2.UiHelpers;
import entitlement.EntitlementList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function7;
import app.util.ParcelComposeUtils;

public final class CouponStateCombiner extends SuspendLambda implements Function7 {
    public RaffleState event;
    public boolean isError;
    public EntitlementList items;
    public boolean isLoading;
    public PaybackState selected;
    public boolean enabled;

    public CouponStateCombiner(Continuation continuation2) {
        super(7, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        boolean z = this.isLoading;
        boolean z2 = this.isError;
        EntitlementList entitlementList = this.items;
        PaybackState paybackState = this.selected;
        RaffleState raffleState = this.event;
        boolean z3 = this.enabled;
        // The first UiState argument is always false. The entitlement list is turned into a
        // persistent list before it is stored.
        return new UiState(false, z, z2, ParcelComposeUtils.asPersistentList(entitlementList), paybackState, raffleState, z3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        // A new instance is made for each call. Argument order is fixed: loading, error,
        // entitlement list, payback state, raffle state, enabled flag, then the continuation in
        // the seventh slot.
        CouponStateCombiner couponStateCombiner = new CouponStateCombiner((Continuation) obj7);
        // Unboxing throws NullPointerException on a null Boolean. A wrong type throws
        // ClassCastException.
        couponStateCombiner.isLoading = ((Boolean) obj).booleanValue();
        couponStateCombiner.isError = ((Boolean) obj2).booleanValue();
        couponStateCombiner.items = (EntitlementList) obj3;
        couponStateCombiner.selected = (PaybackState) obj4;
        couponStateCombiner.event = (RaffleState) obj5;
        couponStateCombiner.enabled = ((Boolean) obj6).booleanValue();
        return couponStateCombiner.invokeSuspend(Unit.INSTANCE);
    }
}
