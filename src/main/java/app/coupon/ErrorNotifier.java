/*
 * Runs once in a coroutine scope. If the given Raffle has navigateToRedeemGuide set, it passes
 * that raffle's raffleId to the callback. Otherwise it does nothing.
 */
package app.coupon;

import app.ui.compose2.UiHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorNotifier extends SuspendLambda implements Function2 {
    public final Raffle state;
    public final Function1 onError;

    public ErrorNotifier(Raffle raffle, Function1 valueCallback, Continuation continuation2) {
        super(2, continuation2);
        this.state = raffle;
        this.onError = valueCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is not kept. Only the raffle and the callback are carried into the
        // new copy.
        return new ErrorNotifier(this.state, this.onError, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorNotifier errorNotifier = (ErrorNotifier) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and invoke always returns Unit.
        errorNotifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        Raffle raffle = this.state;
        // The flag is read when the coroutine body runs, not when the object is built. A change to
        // the Raffle in between is therefore seen.
        if (raffle.navigateToRedeemGuide) {
            this.onError.invoke(raffle.raffleId);
        }
        return Unit.INSTANCE;
    }
}
