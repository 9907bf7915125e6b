/*
 * Writes a coupon's status field to Firestore as a suspend lambda of arity two. invoke uses create
 * to make a fresh instance tied to the caller's continuation, then runs invokeSuspend once. That
 * call gets the user's coupon collection from the repository, picks the coupon document by id and
 * calls update with the single field "status" set to the state. create copies the four captured
 * fields into each new instance, so every run sees the same repository, user, coupon and state.
 */
package app.loyalty4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import de.tellanex.core.data.loyalty.android.coupon.model.FirestoreLoyaltyCoupon;
import com.google.firebase.firestore.DocumentReference;

public final class CouponStatusUpdate
        extends SuspendLambda
        implements Function2<Object, Object, Object>
{
    public final LoyaltyCouponRepository repository;
    public final String userId;
    public final String couponId;
    public final FirestoreLoyaltyCoupon.CouponStates state;

    public CouponStatusUpdate(
            LoyaltyCouponRepository repository,
            String userId,
            String couponId,
            FirestoreLoyaltyCoupon.CouponStates state,
            Continuation continuation
    )
    {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);

        this.repository = repository;
        this.userId = userId;
        this.couponId = couponId;
        this.state = state;
    }

    @Override
    public Continuation create(
            Object value,
            Continuation continuation
    )
    {
        return new CouponStatusUpdate(
                repository,
                userId,
                couponId,
                state,
                continuation
        );
    }

    @Override
    public Object invoke(
            Object scope,
            Object continuation
    )
    {
        return ((CouponStatusUpdate) create(
                (CoroutineScope) scope,
                (Continuation) continuation
        )).invokeSuspend(
                Unit.INSTANCE
        );
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed prior result is rethrown here, before any Firestore write is started.
        ResultKt.throwOnFailure(result);

        DocumentReference couponDocument =
                repository
                        .couponDocument(userId)
                        .document(couponId);

        // The update call's result is returned as is. Only the status field is written; the
        // document's other fields keep their values.
        return couponDocument.update(
                "status",
                state
        );
    }
}
