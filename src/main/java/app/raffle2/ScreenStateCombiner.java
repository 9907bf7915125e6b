/*
 * A suspend lambda that merges seven values into one MainUiState. invoke unpacks its arguments,
 * stores them in a new instance and runs invokeSuspend at once. invokeSuspend derives two flags
 * from the inputs and passes the other values through in their original order.
 */
package app.raffle2;

import app.coroutines.Continuation2;
import Oh.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.functions.CombineFunction;
import app.lang.Unit;
import app.result.ResultKt;

public final class ScreenStateCombiner extends SuspendLambda implements CombineFunction {
    public SignInState result;
    public CheckCodeContinuation category;
    public int count;
    public boolean flag;
    public ScreenDetails details;
    public boolean loading;
    public boolean hasError;

    public ScreenStateCombiner(Continuation2 continuation) {
        // Arity 8 covers the seven values plus the continuation.
        super(8, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failure result. The Unit passed by invoke is not one, so it passes
        // through.
        ResultKt.throwOnFailure(obj);
        SignInState result = this.result;
        CheckCodeContinuation category = this.category;
        int count = this.count;
        boolean flag = this.flag;
        ScreenDetails details = this.details;
        boolean loading = this.loading;
        boolean hasError = this.hasError;
        // For example, loading false and hasError true gives true, and both false gives false.
        boolean loadingOrError = loading || hasError;
        // The first argument is true for every SignInState other than Success, including null. The
        // last argument is the combined loading-or-error flag.
        return new MainUiState(result != SignInState.Success, result, category, count, flag, details, loading, loadingOrError);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        SignInState result = (SignInState) obj;
        CheckCodeContinuation category = (CheckCodeContinuation) obj2;
        // count and the three booleans are unboxed, so a null argument throws NullPointerException
        // and a wrongly typed one throws ClassCastException.
        int count = ((Number) obj3).intValue();
        boolean flag = ((Boolean) obj4).booleanValue();
        ScreenDetails details = (ScreenDetails) obj5;
        boolean loading = ((Boolean) obj6).booleanValue();
        boolean hasError = ((Boolean) obj7).booleanValue();
        Continuation2 cont = (Continuation2) obj8;
        // A new instance per call keeps one combination's values from overwriting another's.
        ScreenStateCombiner copy = new ScreenStateCombiner(cont);
        copy.result = result;
        copy.category = category;
        copy.count = count;
        copy.flag = flag;
        copy.details = details;
        copy.loading = loading;
        copy.hasError = hasError;
        return copy.invokeSuspend(Unit.INSTANCE);
    }
}
