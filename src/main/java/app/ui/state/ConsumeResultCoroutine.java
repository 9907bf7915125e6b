/*
 * Coroutine body that runs once without suspending. It reads the current UiState from the captured
 * state, and only when its searchState is a SuccessState does it act. In that case it first
 * updates the view model's resultState with HoursEntry.INSTANCE, then passes the success postal
 * code and the captured key to the callback. Every other search state leaves both untouched, and
 * Unit is returned either way.
 */
package app.ui.state;

import Oh.SuspendLambda;

import coroutines.Continuation;

import flow.StateFlowStore;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lang.Unit;

import results.ResultChecks;

import runtime.ReadableState;
import runtime.WritableState;

import scope.CoroutineScope;

public final class ConsumeResultCoroutine extends SuspendLambda implements Function2 {

    public final ReadableState state;

    public final PostalSearchViewModel viewModel;

    public final String key;

    public final Function2 callback;

    /**
     * Arity 2 matches invoke's scope and continuation arguments. The callback is taken before the
     * key, unlike the field order.
     */
    public ConsumeResultCoroutine(WritableState writableState, PostalSearchViewModel postalSearchViewModel, Function2 function2, String str, Continuation continuation) {
        super(2, continuation);
        this.state = writableState;
        this.viewModel = postalSearchViewModel;
        this.callback = function2;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope argument and copies the captured values into a fresh instance. The
        // state is cast back to WritableState because the field is typed ReadableState.
        return new ConsumeResultCoroutine((WritableState) this.state, this.viewModel, this.callback, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs its body once with Unit as the resume value.
        return ((ConsumeResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        ReadableState readableState = this.state;
        SearchState searchState = ((UiState) readableState.getValue()).searchState;
        // A non-success state yields null, which skips both the result reset and the callback.
        SuccessState successState = searchState instanceof SuccessState ? (SuccessState) searchState : null;
        if (successState != null) {
            StateFlowStore resultState = this.viewModel.resultState;
            // resultState is updated before the callback runs, so the callback starts after the
            // reset has been issued.
            resultState.updateState(null, HoursEntry.INSTANCE);
            String postalCode = successState.postalCode;
            String str = this.key;
            this.callback.invoke(postalCode, str);
        }
        return Unit.INSTANCE;
    }
}
