/*
 * Extracts the pages of a BrochureRegion inside a suspend lambda. invoke wraps the value in a
 * fresh instance through create and runs invokeSuspend, which returns region.pages without
 * suspending, or null when the region is null.
 */
package app.viewmodel;

import app.brochure.BrochureRegion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TokenSuspendLambda extends SuspendLambda implements Function2 {
    public Object asdf;

    public TokenSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }


    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity is fixed at 2 here, whatever arity this instance was built with.
        TokenSuspendLambda lambda = new TokenSuspendLambda(2, completion);
        lambda.asdf = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TokenSuspendLambda) create((BrochureRegion) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        C6.f_2.d0(result);

        BrochureRegion region = (BrochureRegion) this.asdf;
        // A null region yields null rather than an empty list.
        return region != null ? region.pages : null;
    }
}
