/*
 * A suspend lambda that reads a LifecycleOwnerWrapper from a state holder and sets the status bar
 * icon style from a flag in its bundle. create copies the callback and state into a fresh
 * instance, invoke builds one and runs it at once, and invokeSuspend applies the flag and returns
 * Unit without suspending.
 */
package app.navigation.routes2;

import android.os.BaseBundle;
import common.Results;
import concurrency.CoroutineScope;
import Oh.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import navigation.LifecycleOwnerWrapper;
import state.MutableState;
import state.ReadableState;
import systembars.StatusBarCallback;

public final class DarkStatusBarLambda extends SuspendLambda implements Function2 {
    public final StatusBarCallback callback;
    public final ReadableState valueState;

    public DarkStatusBarLambda(StatusBarCallback statusBarCallback, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.callback = statusBarCallback;
        this.valueState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The field is declared as ReadableState but the constructor only accepts a MutableState,
        // so this cast holds for every instance.
        MutableState state2 = (MutableState) this.valueState;
        final DarkStatusBarLambda darkStatusBarLambda = new DarkStatusBarLambda(callback, state2, continuation);
        return darkStatusBarLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DarkStatusBarLambda darkStatusBarLambda = (DarkStatusBarLambda)create((CoroutineScope)obj, (Continuation)obj2);
        Unit unit2 = Unit.INSTANCE;
        darkStatusBarLambda.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // Read when the lambda runs, not when it is created, so the icons follow whatever entry
        // the state holds at that moment.
        final LifecycleOwnerWrapper entry = (LifecycleOwnerWrapper)this.valueState.getValue();
        BaseBundle bundle;
        boolean z;
        // A null entry or a null bundle gives false, and so does a missing key, because
        // BaseBundle.getBoolean returns false when no mapping exists.
        if (entry != null && (bundle = entry.getBundle()) != null) {
            z = bundle.getBoolean("hasDarkStatusBarIcons");
        } else {
            z = false;
        }
        StatusBarCallback statusBarCallback = this.callback;
        // With no callback there is nothing to update, and the computed flag is dropped.
        if (statusBarCallback != null) {
            statusBarCallback.setDarkIcons(z);
        }
        return Unit.INSTANCE;
    }
}
