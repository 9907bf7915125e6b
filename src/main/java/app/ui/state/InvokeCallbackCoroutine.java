/*
 * Coroutine body that runs once without suspending. It unwraps the view model's callback handler
 * through two nested SyncHolder values to a LambdaDispatcher, invokes it and returns Unit. If any
 * held value is not of the cast type, a ClassCastException is thrown instead.
 */
package app.ui.state;

import app.sync.SyncHolder;
import app.ui3.LambdaDispatcher;

import Oh.SuspendLambda;

import coroutines.Continuation;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lang.Unit;

import results.ResultChecks;

import scope.CoroutineScope;

public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2 {

    public final PostalSearchViewModel viewModel;

    public InvokeCallbackCoroutine(PostalSearchViewModel postalSearchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = postalSearchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and only the view model is carried into the fresh
        // instance.
        return new InvokeCallbackCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance and runs its body once with Unit as the resume value.
        return ((InvokeCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        ((LambdaDispatcher) ((SyncHolder) ((SyncHolder) this.viewModel.callbacks.handler).value).value).invoke();
        return Unit.INSTANCE;
    }
}
