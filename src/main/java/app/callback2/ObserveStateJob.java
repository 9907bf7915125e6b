/*
 * A coroutine body that clears the third flag of the view model's UI state and then runs a
 * callback. The flag is cleared with a compare-and-set loop, so a concurrent writer cannot lose
 * its change. The callback runs only once the new state has been stored.
 */
package app.callback2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ObserveStateJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SessionCallbackViewModel viewModel;

    public final Function0 onDone;

    public ObserveStateJob(SessionCallbackViewModel viewModel, Function0 onDone,
                           Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores value; each new job shares the view model and the callback.
        return (Continuation)new ObserveStateJob(viewModel, onDone, completion);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Each invoke builds a fresh job and runs its body directly, returning Unit whatever the
        // body returns.
        ObserveStateJob job = (ObserveStateJob)this.create((CoroutineScope)a, (Continuation)b);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value that arrived is a failure result.
        kotlin.ResultKt.throwOnFailure(value);
        MutableStateFlow flow = this.viewModel.state;

        // retry until the state is replaced atomically
        while (true) {
            Object stateValue = flow.getValue();
            UiState current = (UiState) stateValue;

            // copy with only the third flag set to false
            UiState next = current.copy(current.isLoading(), current.isError(), false, current.getLoginData());

            // Fails if another writer replaced the state after it was read; the loop then copies
            // from the newer value.
            if (flow.compareAndSet(stateValue, next)) {
                break;
            }
        }

        // Runs only after the state was successfully updated.
        onDone.invoke();

        return Unit.INSTANCE;
    }
}
