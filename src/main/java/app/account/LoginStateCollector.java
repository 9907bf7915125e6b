/*
 * A coroutine body that checks the current account UI state once each time it runs. If that state
 * asks to navigate back, it calls onReady and then sets the view model's reloadFlow to false.
 * create copies the three captured values into a fresh instance, and invoke runs that instance
 * straight away. invoke always returns Unit, because nothing here suspends.
 */
package app.account;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoginStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onReady;
    public final AccountViewModel viewModel;
    /**
     * getValue must return an AccountUiState, or the cast in invokeSuspend fails.
     */
    public final State stateFlow;

    public LoginStateCollector(Function0 function0, AccountViewModel accountViewModel, State animatedFloatState, Continuation continuation) {
        super(2, continuation);
        this.onReady = function0;
        this.viewModel = accountViewModel;
        this.stateFlow = animatedFloatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function0 function0 = this.onReady;
        State animatedFloatState = this.stateFlow;
        return new LoginStateCollector(function0, this.viewModel, animatedFloatState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginStateCollector loginStateCollector = (LoginStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state is read when the body runs, not when it is built, so each run sees the latest
        // value.
        if (((AccountUiState) this.stateFlow.getValue()).getShouldNavigateBack()) {
            // The callback runs before the reset, so during the callback reloadFlow still holds
            // its old value.
            this.onReady.invoke();
            MutableStateFlow mutableStateFlow = this.viewModel.reloadFlow;
            Boolean bool = Boolean.FALSE;
            mutableStateFlow.getClass();
            // Resets reloadFlow to FALSE so the navigate-back request is handled only once.
            mutableStateFlow.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
