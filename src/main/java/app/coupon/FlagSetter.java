/*
 * Writes the Boolean it receives into one state holder and reports the event as consumed. invoke
 * unboxes the value, builds a copy through create that carries it, and runs that copy at once.
 */
package app.coupon;

import app.event.EventResult;
import app.ui.compose2.UiHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import w0.V_2;

public final class FlagSetter extends SuspendLambda implements Function2 {
    public final V_2 state;
    public boolean value;

    public FlagSetter(V_2 mutableState, Continuation continuation2) {
        super(2, continuation2);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        FlagSetter flagSetter = new FlagSetter(this.state, continuation2);
        // A null argument fails here with NullPointerException during unboxing.
        flagSetter.value = ((Boolean) obj).booleanValue();
        return flagSetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        ((FlagSetter) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // The result is Consumed for both true and false. invokeSuspend's own result is ignored.
        return EventResult.Consumed;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        boolean z = this.value;
        V_2 mutableState = this.state;
        float contentHeight = HomeScreenKt.ContentHeight;
        // The value is written as-is, so true and false both overwrite whatever the holder held.
        mutableState.setValue(Boolean.valueOf(z));
        return EventResult.Consumed;
    }
}
