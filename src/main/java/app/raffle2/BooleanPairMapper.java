/*
 * A suspend lambda that combines two Boolean values: mode 0 returns their logical and, and any
 * other mode returns them as a FlagPair. invoke copies its arguments into a new instance and runs
 * invokeSuspend at once. As a result, the combined value is returned directly and the call never
 * suspends.
 */
package app.raffle2;

import app.coroutines.Continuation2;
import Oh.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flags.FlagPair;
import app.functions.ContentSlot;
import app.lang.Unit;
import app.result.ResultKt;

public final class BooleanPairMapper extends SuspendLambda implements ContentSlot {
    public boolean firstValue;
    public boolean secondValue;
    // 0 joins both flags with a logical and, any other mode pairs them
    public final int mode;

    /**
     * The arity goes to SuspendLambda as given. invoke always uses 3, which covers two values plus
     * a continuation.
     */
    public BooleanPairMapper(int arity, Continuation2 continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int currentMode = mode;
        // Unboxing a null argument throws NullPointerException.
        boolean f = (Boolean) first;
        boolean s = (Boolean) second;
        Continuation2 cont = (Continuation2) third;
        switch (currentMode) {
            case 0: {
                // A new instance per call keeps firstValue and secondValue from being shared
                // between overlapping combinations.
                BooleanPairMapper copy = new BooleanPairMapper(3, cont, 0);
                copy.firstValue = f;
                copy.secondValue = s;
                return copy.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Any mode other than 0 creates a mode 1 copy, which takes the same default path
                // in invokeSuspend.
                BooleanPairMapper copy = new BooleanPairMapper(3, cont, 1);
                copy.firstValue = f;
                copy.secondValue = s;
                return copy.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if obj is a failure result. The Unit passed by invoke is not one, so it
                // passes through.
                ResultKt.throwOnFailure(obj);
                boolean f = this.firstValue;
                boolean s = this.secondValue;
                // For example, true and false gives false; only true and true gives true.
                return Boolean.valueOf(f && s);
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                boolean f = this.firstValue;
                boolean s = this.secondValue;
                // For example, true and false gives FlagPair(true, false), which keeps both
                // values.
                return new FlagPair(f, s);
            }
        }
    }
}
