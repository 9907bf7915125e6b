/*
 * Coroutine body that calls reset() on the captured ResetController once and returns Unit without
 * suspending. Any exception from reset propagates to whoever launched it.
 */
package app.ui.state;

import Oh.SuspendLambda;

import controls.ResetController;

import coroutines.Continuation;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lang.Unit;

import results.ResultChecks;

import scope.CoroutineScope;

public final class ResetCoroutine extends SuspendLambda implements Function2 {

    public final ResetController resetController;

    public ResetCoroutine(ResetController resetController, Continuation continuation) {
        super(2, continuation);
        this.resetController = resetController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, and only the controller is carried into the fresh
        // instance with the new continuation.
        return new ResetCoroutine(this.resetController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a new instance and runs its body once with Unit.
        return ((ResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        this.resetController.reset();
        return Unit.INSTANCE;
    }
}
